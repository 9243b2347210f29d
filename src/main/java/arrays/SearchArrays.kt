/*
 * Holds shared empty arrays and binary searches over the first size elements of sorted int and
 * long arrays, plus a helper that throws IllegalArgumentException. Each search returns the match
 * index, or the bitwise inverse of the insertion point when the value is absent.
 */
package arrays

val EMPTY_INTS = IntArray(0)
val EMPTY_LONGS = LongArray(0)
val EMPTY_OBJECTS = arrayOfNulls<Any?>(0)

fun binarySearchInts(array: IntArray, size: Int, value: Int): Int {
    var lo = 0
    // Elements past size are ignored. Size 0 gives hi = -1, so the loop is skipped and -1 is
    // returned.
    var hi = size - 1
    while (lo <= hi) {
        // ushr keeps the midpoint non-negative even if lo + hi overflows Int.
        val mid = (lo + hi) ushr 1
        val midVal = array[mid]
        lo = when {
            midVal < value -> mid + 1
            midVal > value -> {
                hi = mid - 1
                lo
            }
            else -> return mid
        }
    }
    // lo.inv() equals -lo - 1. Searching 5 in [1, 3, 7] ends with lo = 2 and returns -3, and any
    // negative result means the value was not found.
    return lo.inv()
}

fun binarySearchLongs(array: LongArray, size: Int, value: Long): Int {
    var lo = 0
    var hi = size - 1
    while (lo <= hi) {
        val mid = (lo + hi) ushr 1
        val midVal = array[mid]
        lo = when {
            midVal < value -> mid + 1
            midVal > value -> {
                hi = mid - 1
                lo
            }
            else -> return mid
        }
    }
    return lo.inv()
}

fun throwIllegalArgument(message: String): Nothing = throw IllegalArgumentException(message)
