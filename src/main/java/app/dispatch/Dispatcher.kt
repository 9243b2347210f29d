package app.dispatch

import app.work.WorkState

/** Stops work that ran past its time limit through its [worker]. */
interface Dispatcher {
    val worker: Worker

    /** Runs and stops work; [enqueue] is given the work's token and the stop reason (3 = timed out). */
    fun interface Worker {
        fun enqueue(work: WorkState, reason: Int)
    }
}
