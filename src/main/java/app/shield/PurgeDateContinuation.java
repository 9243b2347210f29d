package app.shield;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds purgeDate's state across suspension, including the vault and shield entities and a flag.
 */
public final class PurgeDateContinuation extends ContinuationImpl {
   public SpoilerAlertChecker L$0;
   public ProtectionVaultEntity L$1;
   public ShieldEntity L$2;
   public boolean Z$0;
   public Object result;
   public int label;
   public final SpoilerAlertChecker this$0;

   public PurgeDateContinuation(SpoilerAlertChecker checker, ContinuationImpl completion) {
      super(completion);
      this.this$0 = checker;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks a resumption, so purgeDate reads its state from here.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.purgeDate(null, false, this);
   }
}
