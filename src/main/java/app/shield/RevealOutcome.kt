/*
 * Reveal result: the counts and summaries of released and retained items, plus whether a newer
 * session is still active.
 */
package app.shield

data class RevealOutcome(
    val name: String,
    @JvmField val revealedCount: Int,
    val stillHiddenCount: Int,
    val releasedSummary: WaitingSummary,
    val retainedSummary: WaitingSummary,
    val newerSessionStillActive: Boolean,
)
