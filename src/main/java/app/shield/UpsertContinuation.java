package app.shield;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saves upsert's state between suspensions; dao is the checker that resumes it.
 */
public final class UpsertContinuation extends ContinuationImpl {
   public SpoilerAlertChecker L$0;
   public int I$0;
   public Object result;
   public int label;
   public final SpoilerAlertChecker dao;

   public UpsertContinuation(SpoilerAlertChecker checker, ContinuationImpl completion) {
      super(completion);
      this.dao = checker;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit flags the call below as a resumption.
      this.label |= Integer.MIN_VALUE;
      return this.dao.upsert(this);
   }
}
