package app.shield;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resumption state for the repository's rebalanceCapacity; only one long is saved.
 */
public final class RebalanceCapacityContinuation extends ContinuationImpl {
   public long J$0;
   public Object result;
   public int label;
   public final SpoilerRepository dao;

   public RebalanceCapacityContinuation(SpoilerRepository repository, ContinuationImpl completion) {
      super(completion);
      this.dao = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit flags the call below as resuming.
      this.label |= Integer.MIN_VALUE;
      return this.dao.rebalanceCapacity(0L, this);
   }
}
