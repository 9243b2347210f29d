package app.shield;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resumption state for pollOnce: the shield, a list, another reference and a long.
 */
public final class PollOnceContinuation extends ContinuationImpl {
   public SpoilerAlertChecker L$0;
   public ShieldEntity L$1;
   public Object L$2;
   public List L$3;
   public long J$0;
   public Object result;
   public int label;
   public final SpoilerAlertChecker dao;

   public PollOnceContinuation(SpoilerAlertChecker checker, ContinuationImpl completion) {
      super(completion);
      this.dao = checker;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit tells pollOnce to restore its state from these fields.
      this.label |= Integer.MIN_VALUE;
      return this.dao.pollOnce(0L, this);
   }
}
