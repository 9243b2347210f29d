package app.ui

import androidx.compose.foundation.layout.height
import androidx.compose.ui.unit.dp
import app.shield.GameEntity
import app.shield.LeagueGameEntity
import app.shield.ShieldEntity
import com.tortanix.spoileralert.ui.sportPresentationFor

// The Home tab's state types, and the other names the Home files give to fields that exist.

/** What Home's setup cards check: notifications allowed, and notification access granted. */
data class HomeUiState(val hasPermission: Boolean, val hasNotifications: Boolean, val hasNotificationAccess: Boolean)

/**
 * Home's game sections: followed games today, linked interests, featured games, and how many other
 * games today are in which leagues.
 */
data class HomeSections(
    val personal: List<SportGameState>,
    val interests: List<InterestToday>,
    val featured: List<FeaturedToday>,
    val otherCount: Int,
    val otherLeagueIds: List<String>,
)

/** A followed game for Home's "Following" card: the league game and the shield that follows it ([match]). */
data class SportGameState(val game: LeagueGameEntity, val match: ShieldEntity)

/** A league game Home shows because of a followed shield ([interest]). */
data class InterestToday(val game: LeagueGameEntity, val interest: ShieldEntity) {
    /** The shield first, as DescriptorLambda case 5 pairs them. */
    constructor(interest: ShieldEntity, game: LeagueGameEntity) : this(game, interest)
}

/** The "more events today" digest of Home's footer. */
internal data class EventsSummary(val digest: OtherToday)

/** An installed app: its package and its label. */
data class InstalledApp(val packageName: String, val label: String)

/** The followed-game card opens the game as a [GameInfo]. */
typealias NavigateToGame = GameInfo

/** HideNotificationsCoroutine's name for the view model. */
typealias GamesViewModel = com.tortanix.spoileralert.ui.SpoilerViewModel

/** The event a game shield is for. */
val ShieldEntity.gameId: String? get() = gameEventId

/** Hiding now: the shield is armed. */
val ShieldEntity.isHiding: Boolean get() = armed

/** "Hide during every game" (auto-protect). */
val ShieldEntity.hideEveryGame: Boolean get() = autoProtect
val ShieldEntity.autoHide: Boolean get() = autoProtect

/** The team the shield follows, through which GameHeader finds its sport in the catalog. */
val ShieldEntity.sport: String? get() = catalogTeamId

/** A league game's id is its event id. */
val LeagueGameEntity.id: String get() = eventId

val GameInfo.homeTeam: String? get() = homeEspnId
val GameInfo.awayTeam: String? get() = awayEspnId
val GameInfo.leagueName: String get() = leagueId
val GameInfo.isOver: Boolean get() = completed

/** The sport's colour pair: the glyph's label and glyph. */
val SportPresentation.palette: SportPresentation get() = this

/** A league's display name: its sport's label when the registry knows it. */
fun leagueLabel(leagueId: String): String =
    app.alerts.LeagueRegistry.entries.firstOrNull { it.sport == leagueId }?.name ?: sportPresentationFor(leagueId).label

/** A saved game of a shield as a league game (teams unknown). */
fun GameEntity.asLeagueGame(leagueId: String?): LeagueGameEntity =
    LeagueGameEntity(id, leagueId.orEmpty(), name, shortName, startMillis, completed, "", "", null, fetchedAtMillis, null, null)

/** The trailing gap of the team picker's league lists. */
val idleDot3: @androidx.compose.runtime.Composable androidx.compose.foundation.lazy.LazyItemScope.() -> Unit = {
    androidx.compose.foundation.layout.Spacer(androidx.compose.ui.Modifier.height(8.dp))
}
