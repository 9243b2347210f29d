package app.shield2

/**
 * One idle candidate card: a team shield paired with its next game. Hides at
 * [hidesAtMillis] when the shield (or a game shield for the same event)
 * protects automatically.
 */
data class ShieldCandidate(
    val shieldId: Long,
    val name: String,
    val leagueId: String?,
    val eventId: String,
    val hidesAtMillis: Long?,
) {
    /**
     * Replaces the generated toString so log lines use the "Candidate" tag and show every field,
     * even null ones.
     */
    override fun toString(): String =
        "Candidate(shieldId=$shieldId, name=$name, leagueId=$leagueId, eventId=$eventId, hidesAtMillis=$hidesAtMillis)"
}
