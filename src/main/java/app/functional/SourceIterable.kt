package app.functional

/**
 * Kind 0 iterates a CharSequence. Every other kind expects source to be a TaskAction whose payload
 * is an Array.
 */
class SourceIterable(val kind: Int, val source: Any?) : Iterable<Any?> {
    override fun iterator(): Iterator<Any?> {
        when (kind) {
            0 -> {
                val result = (source as CharSequence).iterator()
                return result
            }
        }
        @Suppress("UNCHECKED_CAST")
        val result = ((source as TaskAction).payload as Array<Any?>).withIndex().iterator()
        return result
    }
}
