/*
 * One fetched game with ids, names, start time, completion flag and fetch time.
 */
package app.shield

data class GameEntity(
    val id: String,
    val shieldId: Long,
    val name: String,
    val shortName: String,
    val startMillis: Long,
    val completed: Boolean,
    val fetchedAtMillis: Long,
)
