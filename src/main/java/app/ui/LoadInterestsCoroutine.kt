package app.ui

import java.util.concurrent.CancellationException

/**
 * Loads the game's timeline and stores it; a failed load stores an empty list.
 */
internal suspend fun loadInterestsCoroutine(
    repository: TimelineStore,
    game: GameInfo,
    forceRefresh: Boolean,
) {
    val gameId = game.gameId
    val leagueId = game.leagueId

    val entries = run {
        try {
            repository.gameRepository.buildTimeline(
                sport = leagueId,
                eventId = gameId,
                forceRefresh = forceRefresh
            )
        } catch (e: CancellationException) {
            // Rethrown so cancellation stops the coroutine rather than being stored as an empty
            // timeline.
            throw e
        } catch (e: Exception) {
            // Any other failure yields an empty list.
            emptyList()
        }
    }

    // Runs on failure too, so an earlier timeline for this game is replaced by an empty one.
    repository.updateEntry(gameId, LeagueListActions(0, entries))
}
