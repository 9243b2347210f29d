package app.shield;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds snoozeAlerts' state: its references, a nullable Long, the current GameEntity and a long.
 */
public final class SnoozeAlertsContinuation extends ContinuationImpl {
   public Object L$0;
   public Long L$1;
   public kotlinx.coroutines.sync.Mutex L$2;
   public GameEntity L$3;
   public long J$0;
   public Object result;
   public int label;
   public final SpoilerAlertChecker dao;

   public SnoozeAlertsContinuation(SpoilerAlertChecker checker, ContinuationImpl completion) {
      super(completion);
      this.dao = checker;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks this re-entry as a resumption.
      this.label |= Integer.MIN_VALUE;
      return this.dao.snoozeAlerts(0L, null, this);
   }
}
