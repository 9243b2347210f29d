package app.shield;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds enforceMaxGames state between suspensions, including the shield, its GameQuota and a long.
 */
public final class EnforceMaxGamesContinuation extends ContinuationImpl {
   public SpoilerAlertChecker L$0;
   public ShieldEntity L$1;
   public GameQuota L$2;
   public long J$0;
   public Object result;
   public int label;
   public final SpoilerAlertChecker this$0;

   public EnforceMaxGamesContinuation(SpoilerAlertChecker checker, ContinuationImpl completion) {
      super(completion);
      this.this$0 = checker;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit tells enforceMaxGames to resume from these fields.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.enforceMaxGames(0L, this);
   }
}
