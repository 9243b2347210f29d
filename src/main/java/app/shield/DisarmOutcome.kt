/*
 * Disarm result: a name, a hidden count and a WaitingSummary.
 */
package app.shield

data class DisarmOutcome(
    val name: String,
    val hiddenCount: Int,
    val waitingSummary: WaitingSummary,
)
