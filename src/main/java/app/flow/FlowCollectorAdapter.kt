package app.flow

import androidx.room.CoroutinesRoom
import androidx.room.util.appendPlaceholders
import com.tortanix.spoileralert.data.AppDatabase
import java.util.concurrent.Callable

/** Bulk writes to the league-game cache (league_games). */
class FlowCollectorAdapter(private val database: AppDatabase) {
    /** Marks the league games (matchups) of [eventIds] completed in one statement; returns how many rows changed. */
    suspend fun markMatchupsCompletedBulk(eventIds: List<String>): Int {
        val sql = buildString {
            append("UPDATE league_games SET completed = 1 WHERE eventId IN (")
            appendPlaceholders(this, eventIds.size)
            append(")")
        }
        return CoroutinesRoom.execute(database, true, Callable {
            val statement = database.compileStatement(sql)
            eventIds.forEachIndexed { index, eventId -> statement.bindString(index + 1, eventId) }
            database.beginTransaction()
            try {
                statement.executeUpdateDelete().also { database.setTransactionSuccessful() }
            } finally {
                database.endTransaction()
            }
        })
    }
}
