package app.ui

import app.shield.LeagueGameEntity
import kotlinx.coroutines.CoroutineScope

/** GameActionLambda kind 1's launch block: [hideMatchup] of [game] (which launches on its own). */
internal fun HideMatchupContinuation(vm: SpoilerViewModel, game: LeagueGameEntity): suspend CoroutineScope.() -> Unit =
    { hideMatchup(vm, game) }
