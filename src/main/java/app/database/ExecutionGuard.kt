package app.database

/** Told when one task of a one-at-a-time executor has run, so that the next queued task starts. */
fun interface ExecutionGuard {
    fun release()
}
