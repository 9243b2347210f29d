/*
 * Emits the wall-clock time in milliseconds to a collector once a second, looping until the
 * coroutine is cancelled.
 */
package app.shield2

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal object ClockTicker {
    suspend fun tick(collector: FlowCollector<Long>) {
        while (true) {
            collector.emit(System.currentTimeMillis())
            delay(1_000L)
        }
    }
}
