package app.alerts

/**
 * Both properties throw on an empty points list. Rounding example: 1001 ms up gives 2 seconds.
 */
data class ValidatedTimeline(
    val points: List<ScoreTimelinePoint>,
    val completed: Boolean,
) {
    /** The first point's latest time, rounded up to whole seconds. */
    fun endSeconds(): Int =
        ((points.first().latestMillis + 999) / 1000).toInt()

    /** The last point's time in whole seconds: its latest time rounded up for completed
     *  timelines, otherwise its earliest time rounded down. */
    fun clockSeconds(): Int =
            (if (completed) (points.last().latestMillis + 999) / 1000 else points.last().earliestMillis / 1000)
                .toInt()
}
