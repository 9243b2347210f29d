package app.shield;

import app.flow.FlowCollectorAdapter;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resumption state for markMatchupsCompletedBulk. It carries no saved locals, only the collector
 * that resumes it.
 */
public final class MarkMatchupsCompletedBulkContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final FlowCollectorAdapter dao;

   public MarkMatchupsCompletedBulkContinuation(FlowCollectorAdapter collector, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.dao = collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit flags this call as a resumption.
      this.label |= Integer.MIN_VALUE;
      return this.dao.markMatchupsCompletedBulk(null, this);
   }
}
