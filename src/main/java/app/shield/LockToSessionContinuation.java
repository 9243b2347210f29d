package app.shield;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Keeps lockToSession's references and a long across suspension, including a Team.
 */
public final class LockToSessionContinuation extends ContinuationImpl {
   public Object L$0;
   public R2.a_2 L$1;
   public Team L$2;
   public long J$0;
   public Object result;
   public int label;
   public final SpoilerAlertChecker dao;

   public LockToSessionContinuation(SpoilerAlertChecker checker, ContinuationImpl completion) {
      super(completion);
      this.dao = checker;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks the call below as resuming.
      this.label |= Integer.MIN_VALUE;
      return this.dao.lockToSession(0L, this);
   }
}
