package app.shield;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resumption state for shieldHasEligibleGame; its fields keep that method's locals alive across
 * suspension points.
 */
public final class ShieldHasEligibleGameContinuation extends ContinuationImpl {
   public Object L$0;
   public kotlinx.coroutines.sync.Mutex L$1;
   public ShieldEntity L$2;
   public long J$0;
   public Object result;
   public int label;
   public final SpoilerAlertChecker this$0;

   public ShieldHasEligibleGameContinuation(SpoilerAlertChecker checker, ContinuationImpl completion) {
      super(completion);
      this.this$0 = checker;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting label's sign bit marks this call as a resumption, not a fresh call.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.shieldHasEligibleGame(0L, this);
   }
}
