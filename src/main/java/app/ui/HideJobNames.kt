package app.ui

import app.shield.SpoilerAlertChecker

/**
 * FetchAndStoreContinuation's name for hiding a game already stored under shield [shieldId]: starts
 * hiding for its event [gameId] now; false when it could not.
 */
internal suspend fun SpoilerAlertChecker.fetchGameyard(shieldId: Long, gameId: String): Boolean =
    hideGame(shieldId, gameId, true)
