/*
 * Stores three untyped slots whose meaning depends on the constructor used. Built from a State and
 * a parent, it snapshots a value for hasChanged. Built with a kind other than 5, it keeps one
 * value per thread. With a NestedScrollNode as owner, it forwards flings to the nearest attached
 * ancestor. Once database and the adapters are set, it reads and writes league_games rows through
 * Room.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.shield

import android.os.CancellationSignal
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ThreadMap
import androidx.compose.ui.input.nestedscroll.NestedScrollNode
import androidx.compose.ui.node.findNearestAncestor
import androidx.compose.ui.unit.Velocity
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import dao.InsertAdapter
import dao.SqlAdapter
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.atomic.AtomicReference

class ScopedValueHolder {
    /**
     * Each role gives these slots different types, so a method called on an instance built for
     * another role fails its cast.
     */
    var owner: Any? = null
    var related: Any? = null
    var value: Any? = null

    // As the league_games DAO: the database, the insert adapter and the purge statement.
    @JvmField var database: RoomDatabase? = null
    @JvmField var insertAdapter: InsertAdapter? = null
    @JvmField var statement: SqlAdapter? = null

    constructor(owner: Any?, related: Any?, value: Any?) {
        this.owner = owner
        this.related = related
        this.value = value
    }

    /**
     * Kind 5 stores a lambda that reads value when called. Any other kind sets up an empty thread
     * map behind an AtomicReference and a fresh lock object, which the thread-slot methods need.
     */
    constructor(kind: Int) {
        when (kind) {
            5 -> related = { value }
            else -> {
                owner = AtomicReference<Any?>(androidx.compose.runtime.internal.emptyThreadMap)
                related = Any()
            }
        }
    }

    /**
     * The value is captured now, so hasChanged later compares against this snapshot; parent is
     * null at the root.
     */
    constructor(state: State<Any?>, parent: ScopedValueHolder?) {
        owner = state
        related = parent
        value = state.value
    }

    constructor()

    suspend fun queryLeagueGamesByEvent(eventId: String): Any? {
        val _sql: String = "SELECT * FROM league_games WHERE eventId = ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        _statement.bindString(_argIndex, eventId)
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        // database!! throws when this holder was never given a database.
        return CoroutinesRoom.execute(database!!, false, _cancellationSignal, GameDetailQueryTask(this@ScopedValueHolder, _statement, 0))
    }

    suspend fun findGameWindow(startMillis: Long, endMillis: Long): Velocity {
        val m = owner as NestedScrollNode?
        val tmp: NestedScrollNode? = if (m != null && m.isAttached) m.findNearestAncestor() else null
        // Both millisecond Longs are passed as packed Velocity bits, not as converted speeds.
        val result = tmp?.onPostFling(Velocity(startMillis), Velocity(endMillis))
        // If the owner is missing or detached, or there is no ancestor, this returns packed 0L,
        // which is zero on both axes.
        return Velocity(result?.packedValue ?: 0L)
    }

    suspend fun findGame(startMillis: Long): Velocity {
        val m = owner as NestedScrollNode?
        val tmp: NestedScrollNode? = if (m != null && m.isAttached) m.findNearestAncestor() else null
        val result = tmp?.onPreFling(Velocity(startMillis))
        return Velocity(result?.packedValue ?: 0L)
    }

    // The main thread keeps its value in a field; other threads look up their own slot.
    fun getForCurrentThread(): Any? {
        val id = Thread.currentThread().id
        return if (id == androidx.compose.runtime.MainThreadId) {
            value
        } else {
            // Other threads read the latest published map without the lock; the AtomicReference
            // makes a swapped-in map visible to them.
            val map = (owner as AtomicReference<*>).get() as ThreadMap
            map.get(id)
        }
    }

    fun getKeyboardActions(): KeyboardActions {
        val tmp = related as KeyboardActions?
        if (tmp == null) {
            throw UninitializedPropertyAccessException("lateinit property keyboardActions has not been initialized")
        }
        return tmp
    }

    // True when this state or any parent no longer holds the value captured at creation.
    fun hasChanged(): Boolean {
        // The check uses identity (===), so an equal but distinct object counts as changed. For
        // example, the same object with a null parent gives false, while any differing ancestor
        // gives true.
        if ((owner as State<*>).value === value) {
            val parent = related as ScopedValueHolder?
            if (parent == null || !parent.hasChanged()) {
                return false
            }
        }
        return true
    }

    fun setForCurrentThread(newValue: Any?) {
        val id = Thread.currentThread().id
        if (id == androidx.compose.runtime.MainThreadId) {
            value = newValue
        } else {
            // The lock stops two threads from each copying the same map with newWith and losing
            // the other's entry. The main thread skips the lock because it only writes its own
            // field.
            synchronized(related!!) {
                val map = (owner as AtomicReference<*>).get() as ThreadMap
                // A true result from trySet finishes the write; otherwise a map from newWith
                // replaces the reference.
                if (map.trySet(id, newValue)) {
                    return
                }
                @Suppress("UNCHECKED_CAST")
                (owner as AtomicReference<Any?>).set(map.newWith(id, newValue))
            }
        }
    }

    /** League games that start at or after [cutoffMillis], earliest first, at most [limit]; emits on change. */
    fun upcomingAndRecent(cutoffMillis: Long, limit: Int): Flow<List<LeagueGameEntity>> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM league_games WHERE startMillis >= ? ORDER BY startMillis LIMIT ?", 2)
        query.bindLong(1, cutoffMillis)
        // The limit is bound as a Long. Because the flow observes league_games, Room reruns the
        // query after writes to that table.
        query.bindLong(2, limit.toLong())
        @Suppress("UNCHECKED_CAST")
        return CoroutinesRoom.createFlow(database!!, false, arrayOf("league_games"), GameDetailQueryTask(this, query, 1)) as Flow<List<LeagueGameEntity>>
    }

    /** Inserts or replaces league games. */
    suspend fun insertAll(games: List<LeagueGameEntity>) {
        // The list is copied so later caller edits don't reach the insert, and the insert runs
        // inside a Room transaction.
        CoroutinesRoom.execute(database!!, true, DaoDispatchCallable(this, 3, ArrayList(games)))
    }
}
