package app.jobs

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import androidx.work.Logger
import androidx.work.impl.background.systemjob.SystemJobService

/** The platform jobs that WorkManager's SystemJobService runs. */
object JobSchedulerHelper {
    private val TAG = Logger.tagWithPrefix("SystemJobScheduler")

    /** The pending jobs of this app's SystemJobService; null when the scheduler is missing or fails. */
    fun pendingJobs(context: Context, scheduler: JobScheduler?): List<JobInfo>? {
        val jobs = try {
            scheduler?.allPendingJobs
        } catch (t: Throwable) {
            Logger.get().error(TAG, "getAllPendingJobs() is not reliable on this device.", t)
            null
        } ?: return null
        val service = ComponentName(context, SystemJobService::class.java)
        return jobs.filter { it.service == service }
    }

    /** Cancels one job; a failure is logged, not thrown. */
    fun cancelJob(scheduler: JobScheduler?, id: Int) {
        try {
            scheduler?.cancel(id)
        } catch (t: Throwable) {
            Logger.get().error(TAG, "Exception while trying to cancel job ($id)", t)
        }
    }
}
