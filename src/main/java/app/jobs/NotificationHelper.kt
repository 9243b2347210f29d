package app.jobs

import android.app.job.JobScheduler
import android.content.Context
import androidx.annotation.RequiresApi

/** WorkManager's own namespace of the platform job scheduler (API 34 and higher). */
object NotificationHelper {
    private const val NAMESPACE = "androidx.work.systemjobscheduler"

    @RequiresApi(34)
    fun schedulerFor(context: Context): JobScheduler =
        context.getSystemService(JobScheduler::class.java)!!.forNamespace(NAMESPACE)
}
