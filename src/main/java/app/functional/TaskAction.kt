package app.functional

import android.app.job.JobScheduler
import android.os.Build
import app.jobs.JobSchedulerHelper
import app.jobs.NotificationHelper
import app.raldenor.DescriptorKind
import app.raldenor.DescriptorLambda
import app.raldenor.GeneratedSerialDescriptor
import app.serialization.FilterContinuation
import app.serialization.ShieldResult
import app.state.MutableCounter
import app.util.BitmapUtils
import app.work.WorkChain
import app.work.WorkRuntime
import app.work.WorkScheduling
import app.workdb.ProtectionTimer
import app.workqueue.WorkEnqueuer

/**
 * Dispatches on kind. Any kind other than 0 to 8 falls through to the final array call, which
 * requires payload to be an Array.
 */
class TaskAction(val kind: Int, val payload: Any?) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val result = payload
                return result
            }
            1 -> {
                val continuation = payload as WorkChain
                val logTag = WorkEnqueuer.tag
                var hasCycles = false

                // A continuation must not list its own ids among its prerequisites.
                val ids = HashSet<String>()
                ids.addAll(continuation.prerequisites)

                // Building the chain fails if any of its prerequisites shows up in
                // prerequisiteIdsOf(continuation).
                val prerequisiteIds = WorkChain.prerequisiteIdsOf(continuation)
                for (id in ids) {
                    if (prerequisiteIds.contains(id)) {
                        hasCycles = true
                        break
                    }
                }

                // check throws IllegalStateException before anything is written, so a cyclic chain
                // enqueues nothing.
                check(!hasCycles) { "WorkContinuation has cycles ($continuation)" }
                ids.removeAll(continuation.prerequisites)

                with(continuation.work) {
                    val workDatabase = database
                    // Enqueueing and processing share one transaction. If either throws,
                    // endTransaction runs without setTransactionSuccessful and both are rolled
                    // back.
                    workDatabase.beginTransaction()
                    val needsScheduling: Boolean
                    try {
                        ProtectionTimer.enqueue(workDatabase, configuration, continuation)
                        needsScheduling = WorkEnqueuer.processContinuation(continuation)
                        workDatabase.setTransactionSuccessful()
                    } finally {
                        workDatabase.endTransaction()
                    }
                    // Scheduling runs only after the transaction has closed, and only when
                    // processContinuation reports work to schedule.
                    if (needsScheduling) {
                        WorkScheduling.schedule(configuration, database, schedulers)
                    }
                }
                return Unit
            }
            2 -> {
                val runtime = payload as WorkRuntime
                with(runtime) {
                    val sdkInt = Build.VERSION.SDK_INT
                    val logTag = JobSchedulerHelper.tag
                    val appContext = context
                    // On API 34 and higher, the helper's scheduler is also cleared with cancelAll
                    // before the pending jobs are cancelled.
                    if (sdkInt >= 34) {
                        NotificationHelper.schedulerFor(appContext).cancelAll()
                    }
                    val scheduler = appContext.getSystemService("jobscheduler") as JobScheduler?
                    val jobs = JobSchedulerHelper.pendingJobs(appContext, scheduler)
                    // A null or empty job list means there is nothing to cancel.
                    if (jobs != null && jobs.isNotEmpty()) {
                        for (info in jobs) {
                            JobSchedulerHelper.cancelJob(scheduler, info.id)
                        }
                    }
                    val db = database
                    val dao = db.w()
                    val roomDatabase = dao.database
                    roomDatabase.b()
                    val updateStatement = dao.updateStatement
                    val statement = updateStatement.acquire()
                    // The outer finally hands the acquired statement back even when the update or
                    // the transaction throws.
                    try {
                        roomDatabase.beginTransaction()
                        try {
                            statement.executeUpdate()
                            roomDatabase.setTransactionSuccessful()
                        } finally {
                            roomDatabase.endTransaction()
                        }
                    } finally {
                        updateStatement.release(statement)
                    }
                    // Work is rescheduled only after every pending job has been cancelled and the
                    // update has committed.
                    WorkScheduling.schedule(configuration, db, schedulers)
                }
                return Unit
            }
            3 -> {
                val serialDescriptor = payload as GeneratedSerialDescriptor
                return FilterContinuation.compute(
                    serialDescriptor,
                    serialDescriptor.typeParameterDescriptors
                )
            }
            4 -> {
                return BitmapUtils.buildDescriptor(
                    "kotlin.Unit",
                    DescriptorKind.OBJECT,
                    emptyArray(),
                    DescriptorLambda(1, payload as ShieldResult)
                )
            }
            5 -> {
                val legacy = app.alerts.LeagueRegistry.defaults.associate { it.id to it.name }
                val catalog = (payload as app.ui.SpoilerViewModel).engine.leagues.associate { it.id to it.name }
                // Map plus takes right-hand values on duplicate ids, so a catalog name replaces a
                // legacy name for the same id. Within each list, associate keeps the last
                // duplicate.
                return legacy + catalog
            }
            6 -> {
                val text = payload as android.app.Application
                val input = text.assets.open("teams.json")
                val fileText = app.alerts.GameStatusHelper.readText(
                    input.bufferedReader(Charsets.UTF_8)
                )
                return com.tortanix.spoileralert.domain.TeamCatalog.parse(fileText)
            }
            7 -> {
                val holder = payload as MutableCounter
                holder.value += 1
                return Unit
            }
            8 -> {
                val s = payload as List<*>
                return s.size
            }
        }
        @Suppress("UNCHECKED_CAST")
        val result = kotlin.jvm.internal.m_2.h(payload as Array<Any?>)
        return result
    }
}
