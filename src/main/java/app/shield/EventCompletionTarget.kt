/*
 * Identifies one shield's league event with its start, expected end and protection deadline times.
 */
package app.shield

data class EventCompletionTarget(
    val shieldId: Long,
    val shieldName: String,
    val leagueId: String,
    val eventId: String,
    val startMillis: Long,
    val expectedEndMillis: Long,
    val protectionDeadlineMillis: Long,
)
