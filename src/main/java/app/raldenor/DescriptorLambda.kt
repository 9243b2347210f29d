/*
 * Bundles many small one-argument functions into one callable class. Each instance picks its
 * behaviour from caseIndex and reads its one captured object from capture. Both that object and
 * the argument are cast to the types the chosen case expects. A caller builds an instance from a
 * case number and the object the function closes over, then passes it wherever a function value is
 * accepted, for example as the joinToString transform in GeneratedSerialDescriptor.toString. If
 * the case number and the capture's type do not match, the call fails with a ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.raldenor

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.ObjectSerializer
import android.content.Context
import app.alerts.CatchUpRequest
import app.alerts.ScoreTimelinePoint
import app.shield.LeagueGameEntity
import app.shield.ShieldEntity
import app.ui.FeaturedRules
import app.ui.FeaturedToday
import app.ui.GameInfo
import app.ui.InterestToday
import androidx.compose.ui.graphics.GraphicsLayerScope
import com.tortanix.spoileralert.domain.AliasMatcher
import com.tortanix.spoileralert.domain.Team
import com.tortanix.spoileralert.domain.TeamCatalog
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

class DescriptorLambda(
    val caseIndex: Int,
    val capture: Any?,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        // Any caseIndex outside 0 to 13 falls through to the map-entry formatter in else, so a
        // wrong number fails only at that branch's casts.
        return when (caseIndex) {
            0 -> {
                // value is an element position; for element 0 named "id" whose descriptor
                // serialName is "kotlin.Int", the result is "id: kotlin.Int".
                val i = value as Int
                val generatedSerialDescriptor = capture as GeneratedSerialDescriptor
                generatedSerialDescriptor.elementNames[i] + ": " +
                    generatedSerialDescriptor.elementDescriptors[i].serialName
            }
            1 -> {
                // Only checks the capture's type: a non-ObjectSerializer capture throws here,
                // otherwise the result is Unit.
                capture as ObjectSerializer<*>
                Unit
            }
            2 -> {
                // Same "name: serialName" format as case 0, but read through the SerialDescriptor
                // accessors instead of the backing arrays.
                val i = value as Int
                val descriptorWrapper = capture as PluginGeneratedSerialDescriptor
                descriptorWrapper.getElementName(i) + ": " +
                    descriptorWrapper.getElementDescriptor(i).serialName
            }
            // capture is passed as the first argument and the incoming value as the second.
            3 -> AliasMatcher.match(capture as String, value as String)
            4 -> {
                val point = value as ScoreTimelinePoint
                // The !! throws NullPointerException for a point without a soccer clock, so only
                // points that carry one may be passed.
                val clock = point.soccerClock!!
                // Goal clock, optionally followed by the approximate Eastern wall-clock time
                val easternTime = if ((capture as CatchUpRequest).easternTime) {
                    // With the pattern "h:mm a z" in the New York zone, a time such as 15:05 in
                    // winter renders as " · approx. 3:05 PM EST"; a null approxEpochMillis gives
                    // the "unavailable" text instead.
                    point.approxEpochMillis?.let { millis ->
                        " \u00b7 approx. " + DateTimeFormatter.ofPattern("h:mm a z", Locale.US)
                            .withZone(ZoneId.of("America/New_York"))
                            .format(Instant.ofEpochMilli(millis.toLong()))
                    } ?: " \u00b7 Eastern time unavailable"
                } else {
                    ""
                }
                clock.displayTime + easternTime
            }
            // Pairs the captured shield with each game it is applied to, without any filtering.
            5 -> InterestToday(capture as ShieldEntity, value as LeagueGameEntity)
            6 -> {
                val game = value as LeagueGameEntity
                // A null reason from FeaturedRules gives a null result, marking the game as not
                // featured for the captured zone.
                val ruleId = FeaturedRules.reasonFor(game, capture as ZoneId)
                if (ruleId != null) {
                    FeaturedToday(game, ruleId)
                } else {
                    null
                }
            }
            7 -> {
                val game = value as LeagueGameEntity
                val isCompleted: Boolean
                // A game counts as completed if its own flag is set or if its eventId is in the
                // captured set; the set is consulted only for games not flagged completed.
                if (game.completed) {
                    isCompleted = true
                } else {
                    val finishedIds = capture as LinkedHashSet<String>
                    isCompleted = finishedIds.contains(game.eventId)
                }
                isCompleted
            }
            8 -> {
                val removedTeam = value as Team
                val teams = capture as SnapshotStateList<Team>
                var match: Any? = null
                // Searches by id rather than removing value directly, so removal goes by Team id,
                // not Team equality; only the first match is removed, and nothing changes when no
                // id matches.
                val iterator = teams.listIterator()
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    if ((next as Team).id == removedTeam.id) {
                        match = next
                        break
                    }
                }
                val matchedTeam = match as Team?
                if (matchedTeam != null) {
                    teams.remove(matchedTeam)
                }
                Unit
            }
            9 -> {
                val ids = value as List<String>
                val allTeams = ArrayList<Team>()
                val catalog = capture as TeamCatalog
                // Flattens the teams of every league into one list before indexing them.
                val leagueIterator = catalog.leagues.iterator()
                while (leagueIterator.hasNext()) {
                    allTeams.addAll(leagueIterator.next().teams)
                }
                val teams = allTeams

                // If two leagues hold the same id, associateBy keeps the team that comes last.
                val teamsById = teams.associateBy { it.id }

                val selectedTeams = ArrayList<Team>()
                // Output follows the order of ids, unknown ids are skipped and repeated ids repeat
                // the team; ids ["b", "x", "a"] with "x" unknown give [b, a].
                val idIterator = ids.iterator()
                while (idIterator.hasNext()) {
                    val id = idIterator.next()
                    val teamById = teamsById[id]
                    if (teamById != null) {
                        selectedTeams.add(teamById)
                    }
                }
                // Returned as a SnapshotStateList so Compose sees later edits to it, such as the
                // removal in case 8.
                val result = SnapshotStateList<Team>()
                result.addAll(selectedTeams)
                result
            }
            10 -> {
                val entity = value as ShieldEntity
                val gameEventId = entity.gameEventId
                var gameInfo: GameInfo? = null
                // Result stays null when the shield has no gameEventId or the captured map has no
                // game for it; otherwise the game's fields are copied into a GameInfo.
                if (gameEventId != null) {
                    val entry = (capture as LinkedHashMap<String, LeagueGameEntity>)[gameEventId]
                    if (entry != null) {
                        gameInfo = GameInfo(
                            entry.eventId,
                            entry.leagueId,
                            entry.name,
                            entry.shortName,
                            entry.startMillis,
                            entry.completed,
                            entry.label,
                            entry.endMillis,
                            entry.phase,
                            entry.homeEspnId,
                            entry.awayEspnId,
                        )
                    }
                }
                gameInfo
            }
            11 -> {
                // value must be a (display name, asset file name) pair; a missing asset under
                // licenses/ makes open throw an IOException.
                val license = value as Pair<*, *>
                val displayName = license.first as String
                val fileName = license.second as String

                // use closes the reader even when readText throws.
                val text = (capture as Context)
                    .getAssets()
                    .open("licenses/$fileName")
                    .bufferedReader()
                    .use { reader -> reader.readText() }
                "$displayName\n\n$text"
            }
            12 -> {
                val graphicsLayerScope = value as GraphicsLayerScope
                // The State value must be a Number; the same value sets both axes, so 0.9 scales
                // the layer uniformly to 90%.
                val floatValue = ((capture as State<*>).value as Number).toFloat()

                graphicsLayerScope.scaleX = floatValue
                graphicsLayerScope.scaleY = ((capture as State<*>).value as Number).toFloat()
                Unit
            }
            13 -> {
                // Prints a placeholder when a collection meets itself as an element, so building
                // its string cannot recurse without end.
                if (value === capture) "(this Collection)" else value.toString()
            }
            else -> {
                // An entry whose value is the map itself prints as "a=(this Map)"; the same guard
                // applies to the key.
                val entry = value as Map.Entry<*, *>
                val map = capture as Map<*, *>

                val key = entry.key
                val entryValue = entry.value
                StringBuilder()
                    .append(if (key === map) "(this Map)" else key.toString())
                    .append('=')
                    .append(if (entryValue !== map) entryValue.toString() else "(this Map)")
                    .toString()
            }
        }
    }
}
