package app.shield;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds ensurePurgeWorker's vault entity, worker state and two longs across suspension points.
 */
public final class EnsurePurgeWorkerContinuation extends ContinuationImpl {
   public SpoilerAlertChecker L$0;
   public ProtectionVaultEntity L$1;
   public PurgeWorkerState L$2;
   public long J$0;
   public long J$1;
   public Object result;
   public int label;
   public final SpoilerAlertChecker dao;

   public EnsurePurgeWorkerContinuation(SpoilerAlertChecker checker, ContinuationImpl completion) {
      super(completion);
      this.dao = checker;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit makes ensurePurgeWorker resume from these fields instead of starting over.
      this.label |= Integer.MIN_VALUE;
      return this.dao.ensurePurgeWorker(null, this);
   }
}
