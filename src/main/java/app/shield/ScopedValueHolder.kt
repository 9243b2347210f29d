package app.shield

import android.os.CancellationSignal
import com.tortanix.spoileralert.data.AppDatabase_Impl
import java.util.concurrent.atomic.AtomicReference

class ScopedValueHolder {
    var owner: Any? = null
    var related: Any? = null
    var value: Any? = null

    constructor(owner: Any?, related: Any?, value: Any?) {
        this.owner = owner
        this.related = related
        this.value = value
    }

    /**
     * Kind 5 sets only related; any other kind sets owner to an AtomicReference and related to a
     * lock object.
     */
    constructor(kind: Int) {
        when (kind) {
            5 -> related = m0.b_2(0, this)
            else -> {
                owner = AtomicReference<Any?>(Q.b_2.b)
                related = Any()
            }
        }
    }

    /**
     * Keeps state.value from this moment so hasChanged can compare it by identity later.
     */
    constructor(state: H0.M_2, parent: ScopedValueHolder?) {
        owner = state
        related = parent
        value = state.value
    }

    constructor()

    suspend fun queryLeagueGamesByEvent(eventId: String): Any? {
        val _sql: String = "SELECT * FROM league_games WHERE eventId = ?"
        val _statement: G1.A_2 = G1.A_2.c(_sql, 1)
        var _argIndex: Int = 1
        _statement.q(eventId, _argIndex)
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        // owner must be the database here, or the cast throws.
        return l0.c_2.H(owner as AppDatabase_Impl, false, _cancellationSignal, GameDetailQueryTask(this@ScopedValueHolder, _statement, 0))
    }

    /**
     * A null owner, a failed p check or a null result all give 0.
     */
    suspend fun findGameWindow(startMillis: Long, endMillis: Long): O0.o_2 {
        val m = owner as m0.g_2?
        val tmp: m0.g_2? = if (m != null && m.p) t0.f_2.k(m) as m0.g_2? else null
        val result = tmp?.V(startMillis, endMillis)
        return O0.o_2(result?.a ?: 0L)
    }

    /**
     * Same null handling as findGameWindow: any missing step gives 0.
     */
    suspend fun findGame(startMillis: Long): O0.o_2 {
        val m = owner as m0.g_2?
        val tmp: m0.g_2? = if (m != null && m.p) t0.f_2.k(m) as m0.g_2? else null
        val result = tmp?.u0(startMillis)
        return O0.o_2(result?.a ?: 0L)
    }

    // The main thread keeps its value in a field; other threads look up their own slot.
    fun getForCurrentThread(): Any? {
        val id = Thread.currentThread().id
        return if (id == I.b_2.a) {
            value
        } else {
            val map = (owner as AtomicReference<*>).get() as Q.f_2
            val index = map.a(id)
            // A thread that never stored a value reads null.
            if (index >= 0) map.c[index] else null
        }
    }

    fun getKeyboardActions(): y.U_2 {
        val tmp = related as y.U_2?
        if (tmp == null) {
            // Reading before related is set throws, the same way an unset lateinit does.
            throw UninitializedPropertyAccessException("lateinit property keyboardActions has not been initialized")
        }
        return tmp
    }

    // True when this state or any parent no longer holds the value captured at creation.
    fun hasChanged(): Boolean {
        // The comparison is by reference, so an equal but new value still counts as changed.
        if ((owner as H0.M_2).value === value) {
            val parent = related as ScopedValueHolder?
            if (parent == null || !parent.hasChanged()) {
                return false
            }
        }
        return true
    }

    fun setForCurrentThread(newValue: Any?) {
        val id = Thread.currentThread().id
        if (id == I.b_2.a) {
            value = newValue
        } else {
            // Non-main writers lock on related, so two threads adding slots cannot lose each
            // other's update.
            synchronized(related!!) {
                val map = (owner as AtomicReference<*>).get() as Q.f_2
                val index = map.a(id)
                if (index >= 0) {
                    map.c[index] = newValue
                    return
                }
                @Suppress("UNCHECKED_CAST")
                (owner as AtomicReference<Any?>).set(map.b(id, newValue))
            }
        }
    }
}
