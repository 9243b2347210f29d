/*
 * Holds items of any type in two lists, recent and older.
 */
package app.ui

data class HiddenSessionSections<T>(
    val recent: List<T>,
    val older: List<T>
)
