package app.ui

import androidx.room.withTransaction
import app.shield2.WidgetScheduler
import com.tortanix.spoileralert.domain.Team
import com.tortanix.spoileralert.schedule.ScheduleRefreshWorker

/** Updates [entry] through the repository's database, then reschedules the refresh worker and updates widgets. */
internal class ScheduleRefreshJob(
    private val host: SpoilerViewModel,
    private val entry: Team,
) {
    suspend operator fun invoke() {
        val repository = host.repository
        // The refresh runs inside this database block. The worker is only rescheduled after the
        // block returns.
        repository.database.withTransaction {
            repository.refreshEntry(entry)
        }
        // Widgets update after the entry refresh and the scheduling, so they read the refreshed
        // data.
        ScheduleRefreshWorker.schedule(host.appContext())
        WidgetScheduler.init(host.appContext())
    }
}
