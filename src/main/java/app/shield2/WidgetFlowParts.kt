package app.shield2

import app.shield.GameEntity
import app.shield.ShieldWithSession
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/** The `flow {}` block of the widget's clock: emits the time now and then every second. */
internal class RefreshFlowBlock(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (FlowCollector<Long>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Long>) = ClockTicker.tick(collector)
}

/**
 * The `combine` transform of the widget's flows: shields, upcoming games (a list of
 * [GameEntity]), the unrevealed vault count and the clock become one [WidgetState].
 */
internal class WidgetStateCombiner(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (List<ShieldWithSession>, Any?, Any?, Long) -> WidgetState {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(shields: List<ShieldWithSession>, games: Any?, hiddenCount: Any?, nowMillis: Long) =
        WidgetStateBuilder.build(shields, games as List<GameEntity>, hiddenCount as Int, nowMillis)
}
