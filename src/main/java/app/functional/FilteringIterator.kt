/*
 * Implements one iterator class for two lazy sources picked by constructor: mode 0 yields the
 * FilterOwner items whose predicate result equals expected, and mode 1 maps each NestedOwner item
 * to a Sequence and yields the inner elements in turn. Both modes look one element ahead inside
 * hasNext or next. They keep that element, or the current inner iterator, in nextElement and use
 * state so that repeated hasNext calls do not advance the source.
 */
package app.functional

// Iterator shared by a filtering source (mode 0) and a flattening source (mode 1).
class FilteringIterator : Iterator<Any?> {
    // 0 means filtering, 1 means flattening
    private val mode: Int
    private val iterator: Iterator<Any?>
    // Mode 0: the next matching element. Mode 1: the current inner iterator.
    private var nextElement: Any? = null
    private val owner: Sequence<Any?>

    // Mode 0: -1 not computed, 0 no more elements, 1 has next element.
    // Mode 1: 0 not computed, 1 has next element, 2 no more elements.
    private var state = 0

    constructor(owner: FilterOwner) {
        mode = 0
        this.owner = owner
        this.iterator = owner.items.iterator()
        state = -1
    }

    constructor(owner: NestedOwner) {
        mode = 1
        this.owner = owner
        this.iterator = owner.items.iterator()
    }

    override fun hasNext(): Boolean {
        when (mode) {
            0 -> {
                if (state == -1) { // not calculated next yet
                    advanceFiltered()
                }
                return state == 1
            }
            else -> {
                if (state == 1) return true
                else if (state == 2) return false
                else return advanceNested()
            }
        }
    }

    override fun next(): Any? {
        if (mode == 0) {
            if (state == -1) { // not calculated next yet
                advanceFiltered()
            }
            if (state == 0) throw NoSuchElementException()
            val result = nextElement
            // Cleared so the iterator does not keep a reference to an element it has already
            // returned.
            nextElement = null
            state = -1
            return result
        } else {
            if (state == 2) throw NoSuchElementException()
            if (state == 0) {
                val hasNext = advanceNested()
                if (!hasNext) throw NoSuchElementException()
            }
            // Reset to not computed so the following hasNext checks the same inner iterator again
            // before moving on to the next outer item.
            state = 0
            @Suppress("UNCHECKED_CAST")
            return (nextElement as Iterator<Any?>).next()
        }
    }

    private fun advanceFiltered() {
        val owner = owner as FilterOwner
        while (iterator.hasNext()) {
            val element = iterator.next()
            // Comparing with expected lets one predicate serve both ways: with expected false, the
            // elements for which the predicate returns false are the ones kept.
            if (owner.predicate(element) == owner.expected) {
                nextElement = element
                state = 1
                return
            }
        }
        state = 0
    }

    private fun advanceNested(): Boolean {
        @Suppress("UNCHECKED_CAST")
        val nestedIter = nextElement as Iterator<Any?>?
        if (nestedIter != null && nestedIter.hasNext()) {
            state = 1
            return true
        }
        while (iterator.hasNext()) {
            val element = iterator.next()
            val nested = (owner as NestedOwner).mapper(element)
            val nestedIter2 = ITERATOR_REF(nested as Sequence<Any?>)
            // Empty inner sequences are skipped, so items mapping to [10, 11], then [], then [12]
            // yield 10, 11, 12.
            if (nestedIter2.hasNext()) {
                nextElement = nestedIter2
                state = 1
                return true
            }
        }
        state = 2
        nextElement = null
        return false
    }
}
