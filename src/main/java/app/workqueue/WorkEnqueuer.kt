package app.workqueue

import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.utils.EnqueueRunnable

/** Writes a WorkManager continuation chain to the work database. */
object WorkEnqueuer {
    /**
     * Enqueues [continuation] and its parents; true when new work needs scheduling. WorkManager keeps
     * its own processContinuation private, so this goes through EnqueueRunnable.addToDatabase, which
     * runs it in a transaction of its own (nested in the caller's).
     */
    fun processContinuation(continuation: WorkContinuationImpl): Boolean =
        EnqueueRunnable(continuation).addToDatabase()
}
