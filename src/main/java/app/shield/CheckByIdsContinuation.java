package app.shield;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds checkByIds' iterator, two longs and a flag, so iteration resumes where it suspended.
 */
public final class CheckByIdsContinuation extends ContinuationImpl {
   public SpoilerAlertChecker L$0;
   public Iterator L$1;
   public long J$0;
   public long J$1;
   public boolean Z$0;
   public Object result;
   public int label;
   public final SpoilerAlertChecker dao;

   public CheckByIdsContinuation(SpoilerAlertChecker checker, ContinuationImpl completion) {
      super(completion);
      this.dao = checker;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks this call as a resumption.
      this.label |= Integer.MIN_VALUE;
      return this.dao.checkByIds(0L, false, this);
   }
}
