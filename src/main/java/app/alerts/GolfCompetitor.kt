/*
 * Holds one golfer's score, with optional order, round and holes completed.
 */
package app.alerts

data class GolfCompetitor(
    val order: Int?,
    val score: Double,
    val round: Int?,
    val holesCompleted: Int?,
)
