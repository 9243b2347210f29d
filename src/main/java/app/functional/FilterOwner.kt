package app.functional

/** A sequence of the items whose predicate result equals [expected]. */
class FilterOwner(
    val items: Sequence<Any?>,
    val predicate: (Any?) -> Boolean,
    val expected: Boolean
) : Sequence<Any?> {
    override fun iterator(): Iterator<Any?> = FilteringIterator(this)
}

/** A sequence of the elements of the sequences that [mapper] makes from each item. */
class NestedOwner(
    val items: Sequence<Any?>,
    val mapper: (Any?) -> Any?
) : Sequence<Any?> {
    override fun iterator(): Iterator<Any?> = FilteringIterator(this)
}
