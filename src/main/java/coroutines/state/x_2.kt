package coroutines.state

/**
 * What an init task of [F_2] gets while the store reads its first value: it may update that value,
 * and each change is written to the file at once.
 */
class x_2<T>(private val store: F_2<T>, initial: T) {
    var value: T = initial
        private set

    /** Set by the store once every init task has run. */
    var finished = false

    suspend fun updateData(transform: suspend (T) -> T): T {
        check(!finished) { "updateData of an init task called after the store finished reading" }
        val updated = transform(value)
        if (updated != value) {
            store.writeData(updated)
            value = updated
        }
        return value
    }
}
