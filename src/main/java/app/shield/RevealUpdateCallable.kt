/*
 * Runs one of three database writes, chosen by kind, each inside its own transaction. Kind 0
 * builds an UPDATE over a list of session ids and runs it on the SessionStore's source. Kind 1,
 * and any other value, take a shared statement from ShieldDaoImpl, bind value and timestamp, run
 * it, and release the statement afterward.
 */
package app.shield

import androidx.room.util.appendPlaceholders
import java.io.Serializable
import java.util.ArrayList
import java.util.concurrent.Callable

/**
 * owner and value are cast differently for each kind, so a caller that passes the wrong types for
 * its kind makes call throw ClassCastException.
 */
class RevealUpdateCallable(val owner: Any, val value: Serializable?, val timestamp: Long, val kind: Int) : Callable<Unit>  {
    override fun call() {
        when (kind) {
            0 -> {
                val sql = buildString {
                    // COALESCE keeps any earlier reveal time, so only sessions with no stored time
                    // receive this timestamp.
                    append("UPDATE protection_sessions SET revealAuthorizedAtMillis = COALESCE(revealAuthorizedAtMillis, ?) WHERE sessionId IN (")
                    // For three ids this appends ?,?,? and the ids bind to indexes 2, 3 and 4,
                    // after the timestamp at index 1.
                    appendPlaceholders(this, (value as ArrayList<String>).size)
                    append(")")
                }
                val store = owner as SessionStore
                val statement = store.source.compileStatement(sql)
                statement.apply {
                    bindLong(1, timestamp)
                    (value as ArrayList<String>).forEachIndexed { i, sessionId -> bindString(i + 2, sessionId) }
                }
                store.source.beginTransaction()
                try {
                    statement.execute()
                    store.source.setTransactionSuccessful()
                } finally {
                    store.source.endTransaction()
                    statement.close()
                }
            }
            1 -> {
                val dao = owner as ShieldDaoImpl
                val statement = dao.shieldQuery.acquire()
                val v = value as Long?
                if (v == null) statement.bindNull(1) else statement.bindLong(1, v)
                statement.bindLong(2, timestamp)
                try {
                    dao.database.beginTransaction()
                    try {
                        statement.execute()
                        dao.database.setTransactionSuccessful()
                    } finally {
                        dao.database.endTransaction()
                    }
                } finally {
                    // Releasing in the outer finally returns the statement to its shared query
                    // even when execute throws.
                    dao.shieldQuery.release(statement)
                }
            }
            else -> {
                val dao = owner as ShieldDaoImpl
                val statement = dao.gameQuery.acquire()
                statement.bindString(1, value as String)
                statement.bindLong(2, timestamp)
                try {
                    dao.database.beginTransaction()
                    try {
                        statement.execute()
                        dao.database.setTransactionSuccessful()
                    } finally {
                        dao.database.endTransaction()
                    }
                } finally {
                    dao.gameQuery.release(statement)
                }
            }
        }
    }
}
