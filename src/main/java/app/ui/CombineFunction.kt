/*
 * Acts as a two-argument function whose behaviour is picked by kind: 1 folds a context element
 * into a comma-separated string, 0 maps a team list to its ids, and any other value adds an
 * element to a coroutine context.
 */
package app.ui

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.tortanix.spoileralert.domain.TeamEntity
import kotlin.coroutines.CoroutineContext

class CombineFunction(
    private val kind: Int
) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        if (kind != 1) {
            if (kind != 0) {
                val acc: CoroutineContext = p1 as CoroutineContext
                val element: CoroutineContext.Element = p2 as CoroutineContext.Element
                // Adds the element, replacing one with the same key and keeping the interceptor last.
                return acc + element
            }
            val teams: SnapshotStateList<TeamEntity> = p2 as SnapshotStateList<TeamEntity>
            // Only p2 is read in this mode, and p1 is ignored.
            return teams.map { it.id }
        }
        val acc: String = p1 as String
        val element: CoroutineContext.Element = p2 as CoroutineContext.Element
        // The first element starts the string with no separator and each later one appends ", "
        // and its text, so folding A and then B gives "A, B".
        return if (acc.length == 0) element.toString() else "$acc, $element"
    }
}
