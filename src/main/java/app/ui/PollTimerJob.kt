package app.ui

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class PollTimerJob(
    private val ticker: FlowCollector<Long>,
) {
    // Emits the current time once per second, starting immediately
    suspend fun execute() {
        // Never ends by itself; stops only when the collecting coroutine is cancelled.
        while (true) {
            ticker.emit(System.currentTimeMillis())
            delay(1000L)
        }
    }
}
