/*
 * Fills a lazy list with one keyed row per entity, each rendered by a LeagueFollowCard built from
 * the builder's values. The builder itself is the list-content function: invoke casts its argument
 * to LazyListScope, adds the rows in list order and returns Unit.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.shield.ShieldEntity
import com.tortanix.spoileralert.domain.TeamCatalog
import java.util.LinkedHashMap

class ItemListBuilder(
    private val items: List<ShieldEntity>,
    private val source: TeamCatalog,
    private val onSelect: (Any?, Any?) -> Any?,
    private val labels: Map<Long, Int>,
    private val onSwipe: (Any?) -> Any?,
    private val expanded: LinkedHashMap<Long, Int>,
    private val selections: Map<Long, app.shield.GameEntity>,
    private val selected: MutableState<Any?>,
) : (Any?) -> Any? {
    override operator fun invoke(a: Any?): Any? {
        val scope = a as LazyListScope
        for (item in items) {
            // Entity ids serve as keys, which Compose requires to be unique within the list.
            scope.item(
                key = item.id,
                content = composableLambdaOf(
                    247966831,
                    LeagueFollowCard(
                        item, source, onSelect, labels, onSwipe, expanded, selections, selected, 1,
                    ),
                    true,
                ),
            )
        }
        return Unit
    }
}
