package app.ui

import app.shield.VaultEntity
import kotlinx.coroutines.flow.FlowCollector

class FilteringCollector(
    private val upstream: FlowCollector<Any?>,
    private val predicate: VaultEntityPredicate,
    private val kind: Int
) : FlowCollector<Any?> {
    // Every kind forwards the first matching entry, or null when none matches.
    override suspend fun emit(value: Any?) {
        // The value must be a list of VaultEntity; other element types fail the cast.
        val first = (value as List<*>).firstOrNull { predicate.matches(it as VaultEntity) }
        upstream.emit(first)
    }

    /** The same as [emit] (RetryContinuation2's name). */
    suspend fun collect(value: Any?) = emit(value)
}
