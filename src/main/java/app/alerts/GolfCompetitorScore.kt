package app.alerts

/** A golfer's score, holes played, whether they have started, and the round. */
data class GolfCompetitorScore(
    val score: Double,
    val holes: Int?,
    val started: Boolean?,
    val round: Int?,
) {
    /**
     * This label reads GolfCompetitor, not GolfCompetitorScore.
     */
    override fun toString(): String =
        "GolfCompetitor(score=$score, holes=$holes, started=$started, round=$round)"
}
