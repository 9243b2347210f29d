package app.work

import app.common.WorkResult

/** Hands finished work to its listeners; [lock] guards [listeners]. */
interface WorkQueue {
    val lock: Any
    val listeners: List<WorkListener>
}

/** Hears of finished work, and whether it must be scheduled again. */
fun interface WorkListener {
    fun onWorkResult(result: WorkResult, needsReschedule: Boolean)
}

/** The token of one run of started work. */
interface WorkState

/** Where work can be cancelled by its id. */
fun interface WorkSpec {
    fun cancel(workId: String)
}

object WorkDao {
    /** Cancels the work with id [workId] in [work]. */
    fun delete(work: WorkSpec, workId: String) {
        work.cancel(workId)
    }
}
