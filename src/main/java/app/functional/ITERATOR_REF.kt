package app.functional

// Turns a mapped source into its iterator.
val ITERATOR_REF: (ElementSource) -> Iterator<Any?> = ElementSource::iterator
