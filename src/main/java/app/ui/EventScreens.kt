package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.shield.LeagueGameEntity
import app.shield.ShieldEntity
import com.tortanix.spoileralert.domain.TeamCatalog
import com.tortanix.spoileralert.ui.sportPresentationFor
import com.tortanix.spoileralert.ui.theme.MutedText
import com.tortanix.spoileralert.ui.theme.TextPrimary
import widget.PromotedCard
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

// "Find a game": the league games with their actions, and the game header and time parts the
// Home cards share.

/** The time line of a game card, e.g. "Sat, Jan 11 · 6:00 PM". */
val gameTimeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("EEE, MMM d \u00b7 h:mm a")

/** A moment on the device clock, e.g. "Sat 6:00 PM". */
fun formatDateTime(millis: Long): String =
    DateTimeFormatter.ofPattern("EEE h:mm a").format(Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()))

/** A span as hours and minutes, e.g. "1 h 05 min" or "12 min"; a past span is "0 min". */
fun formatDuration(millis: Long): String {
    val minutes = (millis.coerceAtLeast(0L) + 59_999L) / 60_000L
    return if (minutes >= 60) "${minutes / 60} h ${"%02d".format(minutes % 60)} min" else "$minutes min"
}

/** The armed card's title: the name of the shield's game when known, else the shield's name. */
fun shieldTitle(shield: ShieldEntity, gameNames: Map<String, String>): String = shield.gameEventId?.let { gameNames[it] } ?: shield.name

/**
 * Find a game: the league games from today on, each with Open game, Hide notifications ([onHide])
 * and the reminder before it starts ([onFollow], which follows the game); [emptyMessage] when there
 * are none.
 */
@Composable
fun EventList(
    items: List<LeagueGameEntity>,
    leagueLabels: Map<String, String>,
    catalog: TeamCatalog,
    onOpen: (LeagueGameEntity) -> Unit,
    onHide: (LeagueGameEntity) -> Unit,
    showBanner: Boolean,
    onFollow: (LeagueGameEntity) -> Unit,
    onDismiss: () -> Unit,
    emptyMessage: String,
) {
    val tick = remember { mutableStateOf(System.currentTimeMillis()) }
    MinuteClockUpdater(tick)
    LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        if (showBanner) item { Text("Open a game to ask questions or hide its notifications.", color = MutedText) }
        if (items.isEmpty()) item { Text(emptyMessage, color = MutedText) }
        items(items.size, key = { items[it].eventId }) { index ->
            ShieldRowItem(index, tick, catalog, onOpen, onHide, onFollow, leagueLabels, items)
        }
    }
}

/** One league game of Find a game: its card with Open game, Hide notifications and the reminder. */
@Composable
fun EventItem(
    game: LeagueGameEntity,
    title: String,
    catalog: TeamCatalog,
    nowMillis: Long,
    onOpen: () -> Unit,
    onHide: () -> Unit,
    isHidden: Boolean,
    isSelected: Boolean,
    onFollow: () -> Unit,
) {
    PromotedCard {
        GameInfoCardContent(
            !isHidden, game, catalog, sportPresentationFor(game.leagueId), title, nowMillis >= game.startMillis, nowMillis,
            onOpen, onHide, game.completed, onFollow,
        )
    }
}

/** ShieldRowItem's name for [EventItem]. */
@Composable
internal fun ShieldRow(
    game: LeagueGameEntity, title: String, catalog: TeamCatalog, nowMillis: Long, onOpen: () -> Unit, onHide: () -> Unit,
    isHidden: Boolean, isSelected: Boolean, onFollow: () -> Unit,
) = EventItem(game, title, catalog, nowMillis, onOpen, onHide, isHidden, isSelected, onFollow)

/** A game card's actions: [HidingActions] (hiding needs a game not over; the reminder one not started). */
@Composable
fun GameInfoActions(
    onOpen: () -> Unit, onHide: () -> Unit, isFinished: Boolean, onFollow: () -> Unit, startPassed: Boolean,
    game: LeagueGameEntity, nowMillis: Long,
) {
    HidingActions(onOpen, onHide, !isFinished, onFollow, startPassed, game, nowMillis).Content()
}

/** The sport's glyph over the two teams' names (when the catalog knows them). */
@Composable
fun GameInfoLines(leagueId: String, home: String, away: String, palette: SportPresentation) {
    Column {
        Text(palette.glyph, style = MaterialTheme.typography.headlineSmall)
        if (home.isNotEmpty()) Text(home, color = TextPrimary, style = MaterialTheme.typography.bodySmall)
        if (away.isNotEmpty()) Text(away, color = TextPrimary, style = MaterialTheme.typography.bodySmall)
    }
}

/**
 * A game card's header: the league (glyph and name), the title, the teams the catalog knows and
 * the game's [label].
 */
@Composable
fun GameTitleBlock(title: String, leagueId: String?, catalog: TeamCatalog, homeEspnId: String?, awayEspnId: String?, label: String?) {
    val presentation = sportPresentationFor(leagueId)
    Text("${presentation.glyph} ${leagueId?.let(::leagueLabel) ?: presentation.label}", color = MutedText, style = MaterialTheme.typography.labelMedium)
    Text(title, color = TextPrimary, style = MaterialTheme.typography.titleMedium)
    val teams = listOf(homeEspnId, awayEspnId).mapNotNull { id -> leagueId?.let { catalog.formatTeam(it, id) }?.takeIf { it.isNotEmpty() } }
    if (teams.isNotEmpty()) Text(teams.joinToString(" vs "), color = MutedText, style = MaterialTheme.typography.bodySmall)
    label?.let { Text(it, color = MutedText, style = MaterialTheme.typography.bodySmall) }
}

/** The featured card's header: [GameTitleBlock] of the game. */
@Composable
fun GameHeader(shortName: String, league: String, teams: TeamCatalog, homeEspnId: String?, awayEspnId: String?) =
    GameTitleBlock(shortName, league, teams, homeEspnId, awayEspnId, null)

/** The armed card's header: [label] in its league ([leagueName], else the league of team [sport]). */
@Composable
fun GameHeader(label: String, homeTeam: String?, catalog: TeamCatalog, awayTeam: String?, leagueName: String?, sport: String?) =
    GameTitleBlock(label, leagueName ?: catalog.leagueIdForTeam(sport), catalog, homeTeam, awayTeam, null)

/** When a game starts, or that it is on or over. */
@Composable
fun GameTimeRow(startMillis: Long, endMillis: Long?, leagueId: String?, nowMillis: Long) {
    val text = GameTimes.label(startMillis, endMillis, nowMillis, ZoneId.systemDefault())
    Text(text, color = MutedText, style = MaterialTheme.typography.bodyMedium)
}

/** The time line of a game: when it starts, or that it started or ended. */
object GameTimes {
    fun label(startMillis: Long, endMillis: Long?, nowMillis: Long, zone: ZoneId): String = when {
        nowMillis < startMillis -> "Starts ${gameTimeFormatter.format(Instant.ofEpochMilli(startMillis).atZone(zone))}"
        endMillis != null && nowMillis >= endMillis -> "Ended ${DateTimeFormatter.ofPattern("EEE h:mm a").format(Instant.ofEpochMilli(endMillis).atZone(zone))}"
        else -> "Started ${DateTimeFormatter.ofPattern("EEE h:mm a").format(Instant.ofEpochMilli(startMillis).atZone(zone))}"
    }
}

@Composable
fun GameTime(startMillis: Long, endMillis: Long?, league: String, nowMillis: Long) = GameTimeRow(startMillis, endMillis, league, nowMillis)
