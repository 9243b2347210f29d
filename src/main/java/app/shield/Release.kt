/*
 * Groups untyped lists of ended, released and retained items.
 */
package app.shield

data class Release(
    val ended: List<*>,
    val released: List<*>,
    val retained: List<*>
)
