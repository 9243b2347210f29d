package app.shield;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resumption state for driftLedger; keeps the checker and a string across suspension.
 */
public final class DriftLedgerContinuation extends ContinuationImpl {
   public SpoilerAlertChecker L$0;
   public String L$1;
   public Object result;
   public int label;
   public final SpoilerAlertChecker dao;

   public DriftLedgerContinuation(SpoilerAlertChecker checker, ContinuationImpl completion) {
      super(completion);
      this.dao = checker;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks this re-entry as a resumption.
      this.label |= Integer.MIN_VALUE;
      return this.dao.driftLedger(0L, null, this);
   }
}
