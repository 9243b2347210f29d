/*
 * Packs several small UI callbacks into one function class. Kind picks the behaviour, and captured
 * and extra are cast to whatever that kind needs, so a wrong pairing fails with a
 * ClassCastException. The branches cover a league game filter, lifecycle observer registration,
 * two lazy lists, a toggle, a bulk callback, accessibility semantics and a vault selection.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.lifecycle.LifecycleOwner
import app.effects.ViewActionDisposable
import app.functional.ItemMapper
import app.shield.LeagueGameEntity
import app.shield.ShieldEntity
import app.shield.VaultEntity

class ViewActionFunction(private val captured: Any?, private val kind: Int, private val extra: Any?) :
    (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            // True when the game is completed or its event id is in either set.
            val game = value as LeagueGameEntity
            game.completed || (captured as LinkedHashSet<String>).contains(game.eventId) ||
                (extra as LinkedHashSet<String>).contains(game.eventId)
        }
        1 -> {
            val observer = ViewActionDisposable(1, extra as I.f0_2)
            val owner = captured as LifecycleOwner
            // The same observer object is passed to the returned LifecycleObserverDisposer
            // together with its owner.
            owner.lifecycle.addObserver(observer)
            LifecycleObserverDisposer(owner, 0, observer)
        }
        2 -> {
            val lazy = value as LazyListScope
            val list = captured as List<*>
            // Row content comes from a precompiled composable lambda body
            lazy.items(list.size, C.M_2(ItemMapper(28), 28, list), ListIndexAccessor(3, list), composableLambdaInstance(-632812321, true, ItemRowContent(list, extra as S.u_2, 0)) as @Composable LazyItemScope.(Int) -> Unit)
            Unit
        }
        3 -> {
            val enabled = value as Boolean
            (captured as (ShieldEntity, Boolean) -> Unit).invoke(extra as ShieldEntity, enabled)
            Unit
        }
        4 -> {
            val lazy = value as LazyListScope
            val list = captured as List<*>
            lazy.items(list.size, MixedCallback(MapperFunctions(6), 2, list), ListIndexAccessor(5, list), composableLambdaInstance(-632812321, true, ItemRowContent(list, extra as List<*>, 1)) as @Composable LazyItemScope.(Int) -> Unit)
            // Unlike branch 2, this list uses other key and row helpers and adds one trailing item
            // after the rows.
            lazy.item(content = DialogLambdaCache.trailingItem)
            Unit
        }
        5 -> {
            for (alarm in value as List<*>) (captured as (Any?) -> Unit).invoke(alarm)
            (extra as () -> Unit).invoke()
            Unit
        }
        6 -> {
            val semantics = value as SemanticsPropertyReceiver
            A0.v_2.e(semantics, "Hidden notification. From ${captured as String}. Content remains hidden.")
            // The custom action wraps extra in TrueReturningAction, and its label says that only
            // this notification is revealed.
            val action = A0.d_2("Reveal and show this notification; keep hiding others", TrueReturningAction(extra as () -> Unit, 1))
            A0.j_2.v.a(semantics, listOf(action))
            Unit
        }
        else -> {
            val shield = value as VaultEntity
            (captured as (Long?) -> Unit).invoke(shield.vaultId)
            (extra as MutableState<VaultEntity?>).value = shield
            Unit
        }
    }
}
