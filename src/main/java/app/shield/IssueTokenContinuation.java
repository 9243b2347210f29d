package app.shield;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resumption state for issueToken; keeps the checker, two references and a flag across suspension.
 */
public final class IssueTokenContinuation extends ContinuationImpl {
   public SpoilerAlertChecker L$0;
   public Object L$1;
   public kotlinx.coroutines.sync.Mutex L$2;
   public boolean Z$0;
   public Object result;
   public int label;
   public final SpoilerAlertChecker dao;

   public IssueTokenContinuation(SpoilerAlertChecker checker, ContinuationImpl completion) {
      super(completion);
      this.dao = checker;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit flags this call as a resumption.
      this.label |= Integer.MIN_VALUE;
      return this.dao.issueToken(null, this);
   }
}
