package app.shield;

import app.alert.service.InterceptSink;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resumption state for linkVenue's many locals: a CaptureContext, an InteractionEffect, five
 * strings, two longs, an int and five flags.
 */
public final class LinkVenueContinuation extends ContinuationImpl {
   public int label;
   public Object L$0;
   public Object L$1;
   public Object L$2;
   public String L$3;
   public String L$4;
   public String L$5;
   public String L$6;
   public String L$7;
   public CaptureContext L$8;
   public InterceptSink L$9;
   public kotlinx.coroutines.sync.Mutex L$10;
   public long J$0;
   public long J$1;
   public int I$0;
   public boolean Z$0;
   public boolean Z$1;
   public boolean Z$2;
   public boolean Z$3;
   public boolean Z$4;
   public Object result;
   public final SpoilerAlertChecker this$0;

   public LinkVenueContinuation(SpoilerAlertChecker checker, ContinuationImpl completion) {
      super(completion);
      this.this$0 = checker;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit tells linkVenue this is a resumption, so it restores its locals from these
      // fields.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.linkVenue(null, 0L, null, null, null, null, 0L, null, 0, false, false, null, false, false, false, null, null, this);
   }
}
