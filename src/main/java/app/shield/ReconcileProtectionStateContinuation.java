package app.shield;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resumption state for reconcileProtectionState; holds its references, two longs and an int
 * between suspension points.
 */
public final class ReconcileProtectionStateContinuation extends ContinuationImpl {
   public SpoilerAlertChecker L$0;
   public String L$1;
   public ShieldEntity L$2;
   public long J$0;
   public long J$1;
   public int I$0;
   public Object result;
   public int label;
   public final SpoilerAlertChecker this$0;

   public ReconcileProtectionStateContinuation(SpoilerAlertChecker checker, ContinuationImpl completion) {
      super(completion);
      this.this$0 = checker;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit tells the re-entered method it is resuming with this object.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.reconcileProtectionState(0L, null, this);
   }
}
