package app.shield;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Keeps purgePlayers' checker, current GameEntity and a long across suspension.
 */
public final class PurgePlayersContinuation extends ContinuationImpl {
   public SpoilerAlertChecker L$0;
   public GameEntity L$1;
   public long J$0;
   public Object result;
   public int label;
   public final SpoilerAlertChecker dao;

   public PurgePlayersContinuation(SpoilerAlertChecker checker, ContinuationImpl completion) {
      super(completion);
      this.dao = checker;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit flags this re-entry as a resumption.
      this.label |= Integer.MIN_VALUE;
      return this.dao.purgePlayers(null, this);
   }
}
