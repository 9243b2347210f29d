package app.ui

import kotlinx.coroutines.withContext

/**
 * Combine transform: the three list inputs only trigger a reload; the latest id
 * is loaded from the store on its dispatcher.
 */
internal class ShieldTimelineLoader(
    private val viewModel: SpoilerViewModel,
) : suspend (List<*>, List<*>, List<*>, Long) -> Any? {
    override suspend fun invoke(first: List<*>, second: List<*>, third: List<*>, selectedId: Long): Any? {
        val store = viewModel.repository.store
        // The three lists are ignored here. Loading switches to the store's own dispatcher, not
        // the collector's.
        return withContext(store.dispatcher) { store.load(selectedId) }
    }
}
