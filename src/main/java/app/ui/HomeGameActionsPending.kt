package app.ui

import app.shield.LeagueGameEntity
import com.tortanix.spoileralert.ui.SpoilerViewModel
import kotlinx.coroutines.CoroutineScope

// GameActionLambda's kinds 0, 1 and else hide a league game from Home (issue 8). Until Home's
// view-model members land, these two stand in for them so the catch-up and timeline kinds build.

internal fun SpoilerViewModel.hideGame(game: LeagueGameEntity): Unit = TODO("issue 8 (Home): hide ${game.eventId}")

internal fun HideMatchupContinuation(vm: SpoilerViewModel, game: LeagueGameEntity): suspend CoroutineScope.() -> Unit =
    TODO("issue 8 (Home): hideMatchup(vm, ${game.eventId}) from HideMatchupContinuation.kt")
