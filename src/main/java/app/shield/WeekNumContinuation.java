package app.shield;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Keeps weekNum's iterator and current GameEntity, so its loop continues where it suspended.
 */
public final class WeekNumContinuation extends ContinuationImpl {
   public SpoilerAlertChecker L$0;
   public R2.a_2 L$1;
   public Iterator L$2;
   public GameEntity L$3;
   public Object result;
   public int label;
   public final SpoilerAlertChecker dao;

   public WeekNumContinuation(SpoilerAlertChecker checker, ContinuationImpl completion) {
      super(completion);
      this.dao = checker;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks this re-entry as a resumption.
      this.label |= Integer.MIN_VALUE;
      return this.dao.weekNum(this);
   }
}
