package app.ui

import app.alerts.ScoreCheckpoint
import app.alerts.SkipResult as SkipAnswer

/**
 * Immutable screen state, changed through copy so untouched fields keep their values. Historical
 * and skip lookups each have their own loading flag and result.
 */
data class GameTimelineState(
    val loading: Boolean = false,
    val checkpoints: List<ScoreCheckpoint> = emptyList(),
    val sourceUnavailable: Boolean = false,
    val historicalLoading: Boolean = false,
    val historicalCheckpointId: String? = null,
    val historicalAnswer: ScoreCheckState? = null,
    val skipLoading: Boolean = false,
    val skipStartId: String? = null,
    val skipEndId: String? = null,
    val skipAnswer: SkipAnswer? = null,
    val skipCheckedAtMillis: Long? = null,
    /** Whether the timeline has at most one checkpoint (set with the checkpoints, LeagueListActions 0): no stretch to check. */
    val atMostOneCheckpoint: Boolean = false,
)
