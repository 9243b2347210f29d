package app.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Badge
import androidx.compose.material3.HorizontalDivider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.material3.MaterialTheme
import app.domain.SpoilerSettings
import app.shield.GameLink
import app.shield.ShieldEntity
import com.tortanix.spoileralert.ui.theme.TextPrimary
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.tortanix.spoileralert.domain.TeamCatalog
import com.tortanix.spoileralert.ui.theme.MutedText

/** The main screen's title bar: back on any inner screen, settings on the home views. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeTitleBar(title: String, onHome: Boolean, openSettings: () -> Unit, goBack: () -> Unit) {
    TopAppBar(
        title = { Text(if (onHome) LocalTabTitle.current ?: title else title) },
        navigationIcon = {
            if (!onHome) IconButton(onClick = goBack) { Icon(Icons.Filled.ArrowBack, "Back") }
        },
        actions = {
            if (onHome) IconButton(onClick = openSettings) { Icon(Icons.Filled.Settings, "Settings") }
        },
    )
}

/** The title of a home view the title bar names Home although it is another tab (History). */
val LocalTabTitle = compositionLocalOf<String?> { null }

/** The tabs Home, Hidden (with the number of hidden notifications, [size]) and History. */
@Composable
fun HomeCounter(page: Int, size: Int, onPageChange: (Int) -> Unit) {
    NavigationBar {
        NavigationBarItem(page == 0, { onPageChange(0) }, { Icon(Icons.Filled.Home, null) }, label = { Text("Home") })
        NavigationBarItem(
            page == 1, { onPageChange(1) },
            {
                BadgedBox(badge = { if (size > 0) Badge { Text("$size") } }) { Icon(Icons.Filled.Lock, null) }
            },
            label = { Text("Hidden") },
        )
        NavigationBarItem(page == 2, { onPageChange(2) }, { Icon(Icons.Filled.DateRange, null) }, label = { Text("History") })
    }
}

/** A divider line in [color] (DelayedActionLambda re-calls it from Java, hence the plain JVM name). */
@Composable
@JvmName("HomeDivider")
fun HomeDivider(modifier: Modifier, color: Color) = HorizontalDivider(modifier, color = color)

/** Home's first item: the way to Find a game. */
@Composable
fun HomeFindGame(onFindGame: () -> Unit) {
    NotificationSettingsItems(onFindGame, 0).Compose()
}

/** A setup card's action; [card] is its NotificationSettingsItems block (1 notification access, 2 app notifications). */
class SetupAction(val card: Int, private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}

/** The items of Home's list (HomeListBuilder). */
object HomeScreens {
    /** A setup card: its text comes from the [SetupAction] it runs. */
    @Composable
    fun HomeSetup(action: () -> Unit) {
        NotificationSettingsItems(action, (action as? SetupAction)?.card ?: 1).Compose()
    }

    /** The header artwork carousel: no artwork is bundled, so it draws nothing. */
    @Composable
    fun HomeArtCarousel() {}

    @Composable
    fun HomeArmedHeader() = SectionLabel("Hiding now")

    /**
     * A shield that is hiding now: the hiding card ([HidingContent]) with its game, hidden count,
     * extend (+1 hour) and stop actions. [gameStates] holds the hidden counts by shield, [armedDetails]
     * the game names by event id, [expandedState] the clock, [armedState] the shield whose stop is asked.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun HomeArmedItem(
        shield: ShieldEntity, interestsByGame: Map<String, List<GameLink>>, game: GameInfo?, settings: SpoilerSettings,
        gameStates: LinkedHashMap<*, *>, onGameAction: () -> Unit, expandedState: MutableState<*>, onGameClick: (Any?) -> Unit,
        armedDetails: Map<*, *>, onArmedToggle: (Any?) -> Unit, armedState: MutableState<*>,
    ) {
        val revealRequests = remember { mutableMapOf<Long, Boolean>() }
        HidingContent(
            shield, armedDetails as Map<String, String>, game, settings.catalog, gameStates as LinkedHashMap<Long, Int>, onGameAction,
            expandedState as MutableState<Long>, onGameClick, revealRequests, onArmedToggle, armedState as MutableState<ShieldEntity?>, 1,
        ).Content()
    }

    @Composable
    fun HomePersonalHeader() = SectionLabel("Your games")

    /** A followed game not hidden yet: its "Following" card, whose Hide notifications is [onPersonalClick]. */
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun HomePersonalItem(
        entry: SportGameState, settings: SpoilerSettings, onGameClick: (Any?) -> Unit, availableGames: List<GameInfo>,
        onPersonalAction: (Any?, Any?) -> Unit, onPersonalClick: (Any?) -> Unit, onPersonalUpdate: (Any?, Any?) -> Unit,
        expandedState: MutableState<*>,
    ) {
        widget.PromotedCard { FollowedGameContent(entry, settings.catalog, onGameClick, onPersonalClick, expandedState as State<Long>) }
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    fun HomeInterestItem(entry: InterestToday, settings: SpoilerSettings, onGameClick: (Any?) -> Unit, onInterestClick: (Any?) -> Unit, expandedState: MutableState<*>) {
        widget.PromotedCard {
            FollowedGameContent(SportGameState(entry.game, entry.interest), settings.catalog, onGameClick, onInterestClick, expandedState as State<Long>)
        }
    }

    @Composable
    fun HomeFeaturedHeader() = SectionLabel("Featured today")

    /** A featured game: its card, whose Hide notifications is [onInterestClick]. */
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun HomeFeaturedItem(entry: FeaturedToday, settings: SpoilerSettings, onGameClick: (Any?) -> Unit, onInterestClick: (Any?) -> Unit, expandedState: MutableState<*>) {
        GameCardContent(entry, settings.catalog, onGameClick, onInterestClick, expandedState as MutableState<Long>, 1)()
    }

    @Composable
    fun HomeSealedHeader() = SectionLabel("Waiting for you")

    /** A shield no longer hiding whose notifications wait in Hidden: counts by shield in [gameStates], last hidden in [sealedDetails]. */
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun HomeSealedItem(shield: ShieldEntity, gameStates: LinkedHashMap<*, *>, sealedDetails: LinkedHashMap<*, *>, onGameAction: () -> Unit) {
        HiddenSummaryItem(shield, gameStates as LinkedHashMap<Long, Int>, sealedDetails as LinkedHashMap<Long, Long>, onGameAction)
    }

    /** Home's last item: the rest of today's events, or the way to look for one. */
    @Composable
    fun HomeFooter(sections: HomeSections, onFindGame: () -> Unit) {
        UpcomingEventsItem(EventsSummary(OtherToday(sections.otherCount, sections.otherLeagueIds)), onFindGame)
    }

    /** A game item on Home (HomeScreenItems kind 0; stand-in, nothing shows it yet): its title, tapped to open. */
    @Composable
    fun HomeScreenItem(game: GameInfo, details: GameDetails, onClick: (Any?) -> Unit) {
        TextButton(onClick = { onClick(game) }) { Text(game.title) }
    }

    // The "How it works" dialog of Settings › About (HomeScreenItems).
    @Composable
    fun HowItWorksTitle() {
        Text("How it works")
    }

    @Composable
    fun HowItWorksText() {
        Text(
            "Follow a team or an event. While one of its games is on, Spoiler Alert turns hiding on: " +
                "notifications that could give away the score are moved into Hidden instead of showing. " +
                "When you have caught up, stop hiding to reveal them, or open them one at a time. " +
                "Ask spoiler-safe questions about a game without seeing the result.",
        )
    }

    @Composable
    fun HowItWorksConfirm(shown: MutableState<Boolean>) {
        TextButton(onClick = { shown.value = false }) { Text("Got it") }
    }

    @Composable
    private fun SectionLabel(text: String) {
        Text(text, color = TextPrimary, style = MaterialTheme.typography.titleLarge)
    }
}

/** A line of Home: [name] over [team] and [detail], and when it happened ([timestamp]). */
@Composable
fun textRow(name: String, team: String, detail: String, timestamp: Long) {
    Column {
        Text(name, color = TextPrimary, style = MaterialTheme.typography.titleSmall)
        Text("$team \u00b7 $detail", color = MutedText, style = MaterialTheme.typography.bodySmall)
        Text(formatDateTime(timestamp), color = MutedText, style = MaterialTheme.typography.labelSmall)
    }
}

/** TimeRowContent's name for [GameTimeRow]. */
@Composable
fun timeRow(startMillis: Long, endMillis: Long?, leagueId: String?, nowMillis: Long) = GameTimeRow(startMillis, endMillis, leagueId, nowMillis)

/** GameRowContent's name for [GameTitleBlock]; the game's [label] may be left out. */
@Composable
fun gameRow(title: String, leagueId: String?, catalog: TeamCatalog, homeEspnId: String?, awayEspnId: String?, label: String? = null) =
    GameTitleBlock(title, leagueId, catalog, homeEspnId, awayEspnId, label)

/** An item's details: [title] over [subtitle] and [detail], [spacing] apart (plain JVM name for ItemDetailsScreen). */
@Composable
@JvmName("ItemDetailsContent")
fun ItemDetailsContent(title: String, subtitle: String, detail: String, modifier: Modifier = Modifier, spacing: Dp = 4.dp) {
    Column(modifier, verticalArrangement = Arrangement.spacedBy(spacing)) {
        Text(title, color = TextPrimary, style = MaterialTheme.typography.titleMedium)
        Text(subtitle, color = MutedText, style = MaterialTheme.typography.bodyMedium)
        Text(detail, color = MutedText, style = MaterialTheme.typography.bodySmall)
    }
}
