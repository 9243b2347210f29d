package app.state

import android.util.LongSparseArray

/** Takes back saved values, one per id. */
fun interface Snapshot {
    fun restore(id: Long, value: Any?)
}

object Bundler {
    /** Hands every entry of [saved] to [snapshot], in key order. */
    fun restoreAll(snapshot: Snapshot, saved: LongSparseArray<*>) {
        for (index in 0 until saved.size()) {
            snapshot.restore(saved.keyAt(index), saved.valueAt(index))
        }
    }
}
