/*
 * Provides a zero-argument function object whose work is chosen by kind and whose input is the
 * payload given at construction, cast to the type that kind needs. The kinds range from returning
 * the payload unchanged, enqueuing a WorkManager continuation and rescheduling all work, to
 * building serialization descriptors, merging league name maps, loading the team catalog asset and
 * bumping a counter. Any kind other than 0 to 8 returns an iterator over the payload as an Array.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.functional

import android.app.job.JobScheduler
import android.os.Build
import app.jobs.JobSchedulerHelper
import app.jobs.NotificationHelper
import app.raldenor.DescriptorLambda
import app.raldenor.GeneratedSerialDescriptor
import app.state.MutableCounter
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.checkContentUriTriggerWorkerLimits
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.hashCodeImpl
import app.workqueue.WorkEnqueuer

class TaskAction(val kind: Int, val payload: Any?) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val result = payload
                return result
            }
            1 -> {
                val continuation = payload as WorkContinuationImpl
                var hasCycles = false

                // A continuation must not list its own ids among its prerequisites.
                val ids = HashSet<String>()
                ids.addAll(continuation.ids)

                // Building the chain fails if any of its prerequisites shows up in
                // prerequisitesFor(continuation).
                val prerequisiteIds = WorkContinuationImpl.prerequisitesFor(continuation)
                // Flags a cycle when any of the continuation's own ids is among its prerequisites;
                // for example, ids {a} with prerequisites {a, b} sets hasCycles.
                for (id in ids) {
                    if (prerequisiteIds.contains(id)) {
                        hasCycles = true
                        break
                    }
                }

                // check throws IllegalStateException, so nothing is written to the database for a
                // chain with cycles.
                check(!hasCycles) { "WorkContinuation has cycles ($continuation)" }
                ids.removeAll(continuation.ids)

                with(continuation.workManagerImpl) {
                    // The limit check and the enqueue run in one transaction; if either throws,
                    // endTransaction runs without setTransactionSuccessful and the writes are
                    // rolled back.
                    workDatabase.beginTransaction()
                    val needsScheduling: Boolean
                    try {
                        checkContentUriTriggerWorkerLimits(workDatabase, configuration, continuation)
                        needsScheduling = WorkEnqueuer.processContinuation(continuation)
                        workDatabase.setTransactionSuccessful()
                    } finally {
                        workDatabase.endTransaction()
                    }
                    // Scheduling happens only after the transaction has ended, and only when
                    // processContinuation reported that it is needed.
                    if (needsScheduling) {
                        Schedulers.schedule(configuration, workDatabase, schedulers)
                    }
                }
                return Unit
            }
            2 -> {
                val runtime = payload as WorkManagerImpl
                with(runtime) {
                    val sdkInt = Build.VERSION.SDK_INT
                    val appContext = applicationContext
                    if (sdkInt >= 34) {
                        NotificationHelper.schedulerFor(appContext).cancelAll()
                    }
                    val scheduler = appContext.getSystemService("jobscheduler") as JobScheduler?
                    val jobs = JobSchedulerHelper.pendingJobs(appContext, scheduler)
                    // Each job returned by pendingJobs is cancelled by id; a null or empty result
                    // skips the loop.
                    if (jobs != null && jobs.isNotEmpty()) {
                        for (info in jobs) {
                            JobSchedulerHelper.cancelJob(scheduler, info.id)
                        }
                    }
                    val dao = app.workdb.WorkSpecResetDao(workDatabase)
                    val roomDatabase = dao.database
                    // Throws if called from inside a suspending Room transaction, before any
                    // statement is acquired.
                    roomDatabase.assertNotSuspendingTransaction()
                    val updateStatement = dao.updateStatement
                    // An acquired statement must be paired with release, so the outer finally
                    // releases it even when the update or the transaction fails.
                    val statement = updateStatement.acquire()
                    try {
                        roomDatabase.beginTransaction()
                        try {
                            statement.executeUpdateDelete()
                            roomDatabase.setTransactionSuccessful()
                        } finally {
                            roomDatabase.endTransaction()
                        }
                    } finally {
                        updateStatement.release(statement)
                    }
                    // Rescheduled every time, after the update has committed.
                    Schedulers.schedule(configuration, workDatabase, schedulers)
                }
                return Unit
            }
            3 -> {
                val serialDescriptor = payload as GeneratedSerialDescriptor
                return serialDescriptor.hashCodeImpl(
                    serialDescriptor.typeParameterDescriptors
                )
            }
            4 -> {
                // Describes an object type named kotlin.Unit with no type parameters; the builder
                // lambda is given the ObjectSerializer from the payload.
                return buildSerialDescriptor(
                    "kotlin.Unit",
                    StructureKind.OBJECT,
                    *emptyArray(),
                    builder = DescriptorLambda(1, payload as ObjectSerializer<*>) as kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder.() -> Unit
                )
            }
            5 -> {
                val legacy = app.alerts.LeagueRegistry.defaults.associate { it.id to it.name }
                val catalog = (payload as app.ui.SpoilerViewModel).engine.leagues.associate { it.id to it.name }
                // For an id present in both maps, the entry from the view model's engine wins
                // because the right-hand map overrides.
                return legacy + catalog
            }
            6 -> {
                val text = payload as android.app.Application
                // Reads teams.json from the app assets as UTF-8 text before handing it to the
                // catalog parser.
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
        // Reached by every kind not handled above, since each branch returns; a payload that is
        // not an Array throws ClassCastException.
        @Suppress("UNCHECKED_CAST")
        val result = (payload as Array<Any?>).iterator()
        return result
    }
}
