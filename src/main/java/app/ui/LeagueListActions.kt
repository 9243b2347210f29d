/*
 * Applies a list operation chosen by kind: filling a timeline state, looking up an artwork name,
 * or removing the team with a matching id.
 */
package app.ui

import app.alerts.ScoreCheckpoint
import com.tortanix.spoileralert.domain.Team

internal class LeagueListActions(private val kind: Int, private val items: List<Any>) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        // A null state starts from defaults; with one checkpoint atMostOneCheckpoint is true, with
        // two it is false.
        0 -> ((value as GameTimelineState?) ?: GameTimelineState()).let { current -> current.copy(loading = false, checkpoints = items as List<ScoreCheckpoint>, atMostOneCheckpoint = items.size < 2) }
        1 -> items[value as Int].let { item -> (item as HomeHeaderArtwork).assetName }
        else -> { val team = value as Team; items.firstOrNull { (it as Team).id == team.id }?.let { match -> (items as MutableList<Any>).remove(match) }; Unit }
    }
}
