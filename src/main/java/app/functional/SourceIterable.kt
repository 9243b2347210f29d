package app.functional

import app.text.GameIterator
import app.text.GameSource

/**
 * Kind 0 iterates a GameSource. Every other kind expects source to be a TaskAction whose payload
 * is an Array.
 */
class SourceIterable(val kind: Int, val source: Any?) : Iterable<Any?> {
    override fun iterator(): Iterator<Any?> {
        when (kind) {
            0 -> {
                val result = GameIterator(source as GameSource)
                return result
            }
        }
        @Suppress("UNCHECKED_CAST")
        val result = ((source as TaskAction).payload as Array<Any?>).withIndex().iterator()
        return result
    }
}
