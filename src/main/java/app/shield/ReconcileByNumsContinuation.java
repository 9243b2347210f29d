package app.shield;

import java.io.Serializable;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resumption state for reconcileByNums: the current ReconcileEntry, a Serializable, two longs, a
 * flag and an int.
 */
public final class ReconcileByNumsContinuation extends ContinuationImpl {
   public SpoilerAlertChecker L$0;
   public Serializable L$1;
   public Object L$2;
   public Object L$3;
   public ReconcileEntry L$4;
   public long J$0;
   public long J$1;
   public boolean Z$0;
   public int I$0;
   public Object result;
   public int label;
   public final SpoilerAlertChecker this$0;

   public ReconcileByNumsContinuation(SpoilerAlertChecker checker, ContinuationImpl completion) {
      super(completion);
      this.this$0 = checker;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit makes reconcileByNums resume from these fields.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.reconcileByNums(0L, null, false, this);
   }
}
