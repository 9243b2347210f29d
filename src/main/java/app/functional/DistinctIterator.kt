/*
 * Wraps a source iterator and yields only elements whose key from keySelector has not been seen
 * before, keeping the first in source order. hasNext and next share one state machine, and
 * computeNext pulls from the source until a new key turns up, storing it in nextValue as Ready, or
 * marks Done when the source runs out.
 */
package app.functional

private const val State_NotReady = 0
private const val State_Ready = 1
private const val State_Done = 2
private const val State_Failed = 3

class DistinctIterator<T, K>(private val source: Iterator<T>, private val keySelector: (T) -> K) : Iterator<T> {
    private var state = State_NotReady
    private var nextValue: T? = null
    /**
     * Holds every distinct key handed out so far and is never cleared, so memory grows with the
     * number of distinct keys.
     */
    private val seenKeys = HashSet<K>()

    override fun hasNext(): Boolean {
        when (state) {
            State_NotReady -> {
                // Set to Failed before computing so that if the source or keySelector throws, the
                // iterator is left Failed rather than NotReady.
                state = State_Failed
                computeNext()
                return state == State_Ready
            }
            State_Ready -> return true
            State_Done -> return false
            else -> throw IllegalArgumentException("hasNext called when the iterator is in the FAILED state.")
        }
    }

    override fun next(): T {
        when (state) {
            State_Ready -> {
                state = State_NotReady
                @Suppress("UNCHECKED_CAST")
                return nextValue as T
            }
            State_Done -> throw NoSuchElementException()
        }
        state = State_Failed
        computeNext()
        if (state == State_Ready) {
            state = State_NotReady
            @Suppress("UNCHECKED_CAST")
            return nextValue as T
        } else {
            throw NoSuchElementException()
        }
    }

    private fun computeNext() {
        while (source.hasNext()) {
            val next = source.next()
            val key = keySelector(next)
            // add returns false for a repeated key; with the first letter as key, apple, avocado,
            // banana yields apple and banana.
            if (seenKeys.add(key)) {
                nextValue = next
                state = State_Ready
                return
            }
        }
        state = State_Done
    }
}
