/*
 * Fills a lazy list with the home screen's rows in a fixed order: find-game row, setup prompts,
 * art carousel, armed games, personal games and interests, featured games, sealed games, then a
 * footer. Each middle section appears only when its flag or list calls for it, while the find-game
 * row and footer are always emitted. Callbacks and shared state pass straight through to the
 * HomeScreens row composables, so this function only decides which rows exist, their order and
 * their keys.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.domain.SpoilerSettings
import app.shield.GameLink
import app.shield.ShieldEntity

/* ==========================================================
   LIST BUILDER
   ========================================================== */

fun LazyListScope.homeListBuilder(
    uiState: HomeUiState,
    needsPermission: Boolean,
    armedGames: List<ShieldEntity>,
    personalGames: HomeSections,
    sealedGames: List<ShieldEntity>,
    onFindGame: () -> Unit,
    noNotificationAccess: () -> Unit,
    onOpenAccessSettings: () -> Unit,
    availableGames: List<GameInfo>,
    interestsByGame: Map<String, List<GameLink>>,
    settings: SpoilerSettings,
    gameStates: LinkedHashMap<*, *>,
    onGameAction: () -> Unit,
    expandedState: MutableState<*>,
    onGameClick: (Any?) -> Unit,
    armedDetails: Map<*, *>,
    onArmedToggle: (Any?) -> Unit,
    armedState: MutableState<*>,
    onPersonalAction: (Any?, Any?) -> Unit,
    onPersonalClick: (Any?) -> Unit,
    onPersonalUpdate: (Any?, Any?) -> Unit,
    onInterestClick: (Any?) -> Unit,
    sealedDetails: LinkedHashMap<*, *>,
) {
    /* ----------------------------------------------------------
       FIND A GAME (SEARCH / ACTION)
       ---------------------------------------------------------- */
    item(key = "find-game") {
        HomeFindGame(onFindGame)
    }

    /* ----------------------------------------------------------
       SETUP
       ---------------------------------------------------------- */
    if (!uiState.hasPermission || !uiState.hasNotifications) {
        // The two setup checks are independent, so a device missing both a permission and
        // notification access gets two setup rows, each wired to a different callback.
        item {
            HomeScreens.HomeSetup(noNotificationAccess)
        }
    }

    if (!uiState.hasNotificationAccess) {
        item {
            HomeScreens.HomeSetup(onOpenAccessSettings)
        }
    }

    /* ----------------------------------------------------------
       SPLASH CAROUSEL (DISPLAY-ONLY)
       ---------------------------------------------------------- */
    if (needsPermission) {
        // Shown only while needsPermission is true, which is separate from the uiState flags
        // checked above.
        item(key = "home-art-carousel") {
            HomeScreens.HomeArtCarousel()
        }
    }

    /* ----------------------------------------------------------
       ARMED GAMES (PRIMARY CONTENT)
       ---------------------------------------------------------- */
    if (armedGames.isNotEmpty()) {
        // Headers have no key, so the lazy list identifies them by position, and adding or
        // removing sections above shifts that identity.
        item {
            HomeScreens.HomeArmedHeader()
        }

        // Example: an armed game with gameId "a" whose links include "b", with availableGames [b,
        // a], matches b, because firstOrNull follows list order and not match type. A game with no
        // entry under its id string in interestsByGame can match only on its own gameId, and
        // matchedGame is null when nothing matches.
        armedGames.forEach { game ->
            // First available game that is this game or one of its linked games
            val matchedGame = availableGames.firstOrNull { info ->
                game.gameId == info.gameId ||
                    (interestsByGame[game.id.toString()] ?: emptyList()).any { it.gameId == info.gameId }
            }

            // The section prefix keeps an armed row and a sealed row with the same id from
            // clashing, since Compose requires keys to be unique across the whole list.
            item(key = "armed-${game.id}") {
                HomeScreens.HomeArmedItem(
                    game,
                    interestsByGame,
                    matchedGame,
                    settings,
                    gameStates,
                    onGameAction,
                    expandedState,
                    onGameClick,
                    armedDetails,
                    onArmedToggle,
                    armedState,
                )
            }
        }
    }

    /* ----------------------------------------------------------
       PERSONAL GAMES AND INTERESTS
       ---------------------------------------------------------- */
    if (personalGames.personal.isNotEmpty() || personalGames.interests.isNotEmpty()) {
        // The header appears if either list has entries, so it can head interest rows alone.
        item {
            HomeScreens.HomePersonalHeader()
        }

        // Keys pair the game id with the match id, so one game may appear once per match. Interest
        // rows below pair the game id with the interest id in the same way.
        personalGames.personal.forEach { entry ->
            item(key = "personal-${entry.game.id}-${entry.match.id}") {
                HomeScreens.HomePersonalItem(
                    entry,
                    settings,
                    onGameClick,
                    availableGames,
                    onPersonalAction,
                    onPersonalClick,
                    onPersonalUpdate,
                    expandedState,
                )
            }
        }

        personalGames.interests.forEach { entry ->
            item(key = "interest-${entry.game.id}-${entry.interest.id}") {
                HomeScreens.HomeInterestItem(
                    entry,
                    settings,
                    onGameClick,
                    onInterestClick,
                    expandedState,
                )
            }
        }
    }

    /* ----------------------------------------------------------
       FEATURED GAMES
       ---------------------------------------------------------- */
    if (personalGames.featured.isNotEmpty()) {
        item {
            HomeScreens.HomeFeaturedHeader()
        }

        // Featured rows use the same onInterestClick callback as interest rows.
        personalGames.featured.forEach { entry ->
            item(key = "featured-${entry.game.id}") {
                HomeScreens.HomeFeaturedItem(
                    entry,
                    settings,
                    onGameClick,
                    onInterestClick,
                    expandedState,
                )
            }
        }
    }

    /* ----------------------------------------------------------
       SEALED GAMES
       ---------------------------------------------------------- */
    if (sealedGames.isNotEmpty()) {
        item {
            HomeScreens.HomeSealedHeader()
        }

        sealedGames.forEach { game ->
            item(key = "sealed-${game.id}") {
                HomeScreens.HomeSealedItem(
                    game,
                    gameStates,
                    sealedDetails,
                    onGameAction,
                )
            }
        }
    }

    /* ----------------------------------------------------------
       FOOTER
       ---------------------------------------------------------- */
    item {
        // The footer always comes last, even when every section above is empty, and it receives
        // the whole HomeSections value.
        HomeScreens.HomeFooter(personalGames, onFindGame)
    }
}
