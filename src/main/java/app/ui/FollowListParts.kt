package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import app.shield.GameEntity
import app.shield.ShieldEntity
import com.tortanix.spoileralert.domain.TeamCatalog

// The follow list's parts (ItemListBuilder): each row is a LeagueFollowCard block held in a
// ComposableSingletons-style lambda.

/**
 * A composable lambda of [block] under [key]; the arguments come in ItemListBuilder's order. A block
 * that is a composable lambda already (a Kotlin `@Composable` lambda) is used as it is: wrapped once
 * more, the outer lambda could not call it, as it would no longer count as a function of its arity.
 */
fun composableLambdaOf(key: Int, block: Any, tracked: Boolean): ComposableLambda =
    block as? ComposableLambda ?: composableLambdaInstance(key, tracked, block)

/** ItemListBuilder's row: the [LeagueFollowCard] of [follow] as a lazy item's content ([kind] is not read). */
@Suppress("UNCHECKED_CAST")
internal fun LeagueFollowCard(
    follow: ShieldEntity,
    leagueRepository: TeamCatalog,
    onToggle: (Any?, Any?) -> Any?,
    activeShieldCounts: Map<Long, Int>,
    onStartHiding: (Any?) -> Any?,
    pendingAlertCounts: LinkedHashMap<Long, Int>,
    nextGamesByShieldId: Map<Long, GameEntity>,
    removeRequest: MutableState<Any?>,
    kind: Int,
): @Composable LazyItemScope.() -> Unit = {
    LeagueFollowCard(
        follow, leagueRepository, { shield, on -> onToggle(shield, on) }, activeShieldCounts, { onStartHiding(it) },
        pendingAlertCounts, nextGamesByShieldId, removeRequest as MutableState<Pair<ShieldEntity, Int>?>,
    )
}
