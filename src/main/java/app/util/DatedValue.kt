package app.util

/** A value with the time it was read. */
data class DatedValue<T>(val value: T)
