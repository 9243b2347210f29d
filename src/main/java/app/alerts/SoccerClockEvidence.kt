package app.alerts

/** A clock reading with the earliest and latest times it could have been observed. */
data class SoccerClockEvidence(
    val clock: SoccerClock,
    val earliestMillis: Long,
    val latestMillis: Long,
)
