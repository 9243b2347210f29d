package app.shield;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resumption state for scanAll: the checker, a string, another reference and two longs.
 */
public final class ScanAllContinuation extends ContinuationImpl {
   public SpoilerAlertChecker L$0;
   public String L$1;
   public Object L$2;
   public long J$0;
   public long J$1;
   public Object result;
   public int label;
   public final SpoilerAlertChecker dao;

   public ScanAllContinuation(SpoilerAlertChecker checker, ContinuationImpl completion) {
      super(completion);
      this.dao = checker;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks this re-entry as a resumption.
      this.label |= Integer.MIN_VALUE;
      return this.dao.scanAll(0L, null, this);
   }
}
