/*
 * A shield's event span, from start to end in milliseconds.
 */
package app.shield

data class Window(
    val shieldId: Long,
    val eventId: String,
    val startMillis: Long,
    val endMillis: Long,
)
