package app.shield;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resumption state for pruneGames; keeps the checker and one long.
 */
public final class PruneGamesContinuation extends ContinuationImpl {
   public SpoilerAlertChecker L$0;
   public long J$0;
   public Object result;
   public int label;
   public final SpoilerAlertChecker dao;

   public PruneGamesContinuation(SpoilerAlertChecker checker, ContinuationImpl completion) {
      super(completion);
      this.dao = checker;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit flags this call as a resumption.
      this.label |= Integer.MIN_VALUE;
      return this.dao.pruneGames(0L, this);
   }
}
