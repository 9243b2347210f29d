package app.shield2

/**
 * Render model of the tile: either armed, with the active shield's name and
 * expiry, or idle, with the candidate cards.
 */
data class TileState(
    val armed: Boolean,
    val activeName: String? = null,
    val activeExpiresAtMillis: Long? = null,
    val idleCandidates: List<ShieldCandidate> = emptyList(),
) {
    /**
     * ShieldScanner.load uses this one shared scanner. The scanner has no fields, so sharing it
     * carries no state between calls.
     */
    companion object {
        val scanner = ShieldScanner()
    }
}
