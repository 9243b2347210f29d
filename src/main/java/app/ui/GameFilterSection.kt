/*
 * Draws one game row in a filter section, picking the layout by caseIndex. Case 0 indents the row
 * 44 dp and keeps GameRow's default menu; any other index indents it 56 dp and hides the menu.
 */
package app.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.shield.VaultEntity

internal class GameFilterSection(
    private val caseIndex: Int,
    private val state: VaultEntity,
    private val onToggle: (VaultEntity) -> Unit,
) {
    /** The list calls the section as `GameFilterSection(...)()`. */
    @Composable
    operator fun invoke() = Compose()

    @Composable
    fun Compose() {
        when (caseIndex) {
        0 -> {
            // The click handler is remembered with onToggle and state as keys, so recomposition
            // reuses the same GameRowAction until either key changes. Each branch passes its own
            // first argument, 0 or 1.
            val onGameChanged = remember(onToggle, state) {
                GameRowAction(0, state, onToggle)
            }
            GameRow(
                game = state,
                onGameChecked = onGameChanged,
                modifier = Modifier.padding(start = 44.dp),
            )
        }
        else -> {
            val onGameChanged = remember(onToggle, state) { GameRowAction(1, state, onToggle) }
            GameRow(
                game = state,
                onGameChecked = onGameChanged,
                modifier = Modifier.padding(start = 56.dp),
                showMenu = false,
            )
        }
    }
    }
}
