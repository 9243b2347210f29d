package app.shield;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Keeps computeMovementAlerts' locals alive across suspension points, including the current
 * MovementAlert.
 */
public final class ComputeMovementAlertsContinuation extends ContinuationImpl {
   public Object L$0;
   public Object L$1;
   public Object L$2;
   public Object L$3;
   public MovementAlert L$4;
   public Object result;
   public int label;
   public final SpoilerAlertChecker dao;

   public ComputeMovementAlertsContinuation(SpoilerAlertChecker checker, ContinuationImpl completion) {
      super(completion);
      this.dao = checker;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks this re-entry as resuming saved state.
      this.label |= Integer.MIN_VALUE;
      return this.dao.computeMovementAlerts(null, null, this);
   }
}
