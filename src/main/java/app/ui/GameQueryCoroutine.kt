/*
 * Collects one of three database flows into the given collector, chosen by caseIndex. Window is a
 * reference time in millis, and each query's lower bound is an offset subtracted from it. Case 0
 * asks recentLive for shields from four hours back, and case 1 asks recentAll for shields from
 * seven days back. Any other index asks for league games from seven days back, capped at 2000
 * rows. Collection suspends for as long as the flow emits.
 */
package app.ui

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.FlowCollector

internal class GameQueryCoroutine(
    private val caseIndex: Int,
    private val viewModel: SpoilerViewModel,
) : suspend (FlowCollector<Any>, Long) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<Any>,
        window: Long,
    ) = when (caseIndex) {
    0 -> viewModel.repository.database.getShieldDao()
        .recentLive(
            minStartMillis = window - TimeUnit.HOURS.toMillis(4),
        )
        .collect(collector)
    1 -> viewModel.repository.database.getShieldDao()
        .recentAll(
            minStartMillis = window - TimeUnit.DAYS.toMillis(7),
        )
        .collect(collector)
    else -> viewModel.repository.database.getLeagueGamesDao()
        .upcomingAndRecent(
            cutoffMillis = window - TimeUnit.DAYS.toMillis(7),
            limit = 2000,
        )
        .collect(collector)
    }
}
