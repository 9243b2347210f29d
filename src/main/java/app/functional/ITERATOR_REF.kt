package app.functional

// Turns a mapped source into its iterator.
val ITERATOR_REF: (Sequence<Any?>) -> Iterator<Any?> = Sequence<Any?>::iterator
