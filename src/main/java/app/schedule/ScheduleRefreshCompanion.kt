package app.schedule

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.tortanix.spoileralert.schedule.ScheduleRefreshWorker
import java.util.concurrent.TimeUnit

/** The scheduling entry of [ScheduleRefreshWorker] (its companion). */
open class ScheduleRefreshCompanion {
    /** Refreshes the followed teams' schedules every six hours while online; scheduling again keeps the plan. */
    fun schedule(context: Context) {
        val request = PeriodicWorkRequest.Builder(ScheduleRefreshWorker::class.java, 6, TimeUnit.HOURS)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        WorkManager.getInstance(context).enqueueUniquePeriodicWork("schedule-refresh", ExistingPeriodicWorkPolicy.KEEP, request)
    }
}
