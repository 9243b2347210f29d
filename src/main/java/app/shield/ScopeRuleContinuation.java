package app.shield;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds scopeRule's references across suspension, including a nullable Long.
 */
public final class ScopeRuleContinuation extends ContinuationImpl {
   public Object L$0;
   public Long L$1;
   public kotlinx.coroutines.sync.Mutex L$2;
   public Object result;
   public int label;
   public final SpoilerAlertChecker dao;

   public ScopeRuleContinuation(SpoilerAlertChecker checker, ContinuationImpl completion) {
      super(completion);
      this.dao = checker;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit flags this call as a resumption.
      this.label |= Integer.MIN_VALUE;
      return this.dao.scopeRule(null, this);
   }
}
