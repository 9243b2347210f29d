package app.alerts

/** The known course of a game: a start point, its scoring plays and the current position. */
data class ScoreTimeline(
    val leagueId: String,
    val completed: Boolean,
    val points: List<ScoreTimelinePoint>,
)

/**
 * One moment of a game. [earliestMillis]..[latestMillis] is the window of game time in which it
 * happened (game time, not wall time: see [TimelineParser]); [position] is the same moment in
 * whole seconds, the unit of [ScoreCheckpoint.position]. Scores are those after the moment.
 */
data class ScoreTimelinePoint(
    val position: Int,
    val earliestMillis: Long,
    val latestMillis: Long,
    val scoring: Boolean,
    val homeScore: Int?,
    val awayScore: Int?,
    val clockSecondsRemaining: Int?,
    val period: Int,
    val inningHalf: InningHalf?,
    val soccerClock: SoccerClock?,
    /** The final point of a finished game. */
    val terminal: Boolean,
    /** Wall-clock time of the moment where the source gives one. */
    val approxEpochMillis: Long?,
)

class CachedGameSummary(val timeline: ScoreTimeline, val timestamp: Long)
