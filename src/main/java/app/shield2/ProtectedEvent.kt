/*
 * Pairs a shield id with an event id, printing both in a compact Protect(...) label.
 */
package app.shield2

data class ProtectedEvent(val shieldId: Long, val eventId: String) {
    override fun toString(): String = "Protect(shieldId=$shieldId, eventId=$eventId)"
}
