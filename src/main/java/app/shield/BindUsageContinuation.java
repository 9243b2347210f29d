package app.shield;

import java.util.LinkedHashMap;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resumption state for bindUsage, including a LinkedHashMap and a long that survive each
 * suspension.
 */
public final class BindUsageContinuation extends ContinuationImpl {
   public SpoilerAlertChecker L$0;
   public R2.a_2 L$1;
   public Object L$2;
   public Object L$3;
   public Object L$4;
   public LinkedHashMap L$5;
   public long J$0;
   public Object result;
   public int label;
   public final SpoilerAlertChecker dao;

   public BindUsageContinuation(SpoilerAlertChecker checker, ContinuationImpl completion) {
      super(completion);
      this.dao = checker;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit makes bindUsage resume from these fields rather than start fresh.
      this.label |= Integer.MIN_VALUE;
      return this.dao.bindUsage(this);
   }
}
