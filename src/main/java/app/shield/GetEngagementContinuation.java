package app.shield;

import android.content.Context;

import app.alert.service.NotificationHelper;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Keeps getEngagement's state alive across suspension points: its references, the Context and
 * NotificationHelper, three longs and a flag.
 */
public final class GetEngagementContinuation extends ContinuationImpl {
   public Object L$0;
   public Object L$1;
   public Object L$2;
   public Object L$3;
   public Object L$4;
   public Context L$5;
   public NotificationHelper L$6;
   public long J$0;
   public long J$1;
   public long J$2;
   public boolean Z$0;
   public Object result;
   public int label;
   public final SpoilerAlertChecker dao;

   public GetEngagementContinuation(SpoilerAlertChecker checker, ContinuationImpl completion) {
      super(completion);
      this.dao = checker;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit tells getEngagement this is a resumption, not a new call.
      this.label |= Integer.MIN_VALUE;
      return this.dao.getEngagement(0L, null, false, null, this);
   }
}
