package app.shield;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Keeps yield's saved references and long alive while it is suspended.
 */
public final class YieldContinuation extends ContinuationImpl {
   public Object L$0;
   public R2.a_2 L$1;
   public long J$0;
   public Object result;
   public int label;
   public final SpoilerAlertChecker dao;

   public YieldContinuation(SpoilerAlertChecker checker, ContinuationImpl completion) {
      super(completion);
      this.dao = checker;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit tells yield this is a resumption.
      this.label |= Integer.MIN_VALUE;
      return this.dao.yield(0L, this);
   }
}
