package app.shield;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resumption state for rotateAlertKey, including an iterator so its loop continues after each
 * suspension.
 */
public final class RotateAlertKeyContinuation extends ContinuationImpl {
   public Object L$0;
   public Object L$1;
   public String L$2;
   public String L$3;
   public Object L$4;
   public Object L$5;
   public Object L$6;
   public Iterator L$7;
   public Object L$8;
   public Object result;
   public int label;
   public final SpoilerRepository dao;

   public RotateAlertKeyContinuation(SpoilerRepository repository, ContinuationImpl completion) {
      super(completion);
      this.dao = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit makes rotateAlertKey restore its state from these fields.
      this.label |= Integer.MIN_VALUE;
      return this.dao.rotateAlertKey(null, null, null, null, this);
   }
}
