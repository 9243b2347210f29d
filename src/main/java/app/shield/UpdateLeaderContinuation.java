package app.shield;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resumption state for updateLeader: the repository, a Team and five strings saved across
 * suspension.
 */
public final class UpdateLeaderContinuation extends ContinuationImpl {
   public SpoilerRepository L$0;
   public Team L$1;
   public String L$2;
   public String L$3;
   public String L$4;
   public String L$5;
   public String L$6;
   public Object result;
   public int label;
   public final SpoilerRepository dao;

   public UpdateLeaderContinuation(SpoilerRepository repository, ContinuationImpl completion) {
      super(completion);
      this.dao = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit flags this call as resuming.
      this.label |= Integer.MIN_VALUE;
      return this.dao.updateLeader(null, null, this);
   }
}
