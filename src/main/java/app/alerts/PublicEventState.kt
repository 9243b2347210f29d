/*
 * Pairs one event's parsed score snapshot with its optional timeline.
 */
package app.alerts

data class PublicEventState(
    val snapshot: ScoreSnapshot,
    val timeline: ScoreTimeline?
)
