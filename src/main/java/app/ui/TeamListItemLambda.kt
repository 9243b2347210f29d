/*
 * Draws one row of a lazy list of installed apps, showing its icon, label and a checkbox. Tapping
 * anywhere on the row toggles the app's package name in the shared selection set, using a
 * TeamListItemClick built from the item, context, selection and kind.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.theme.ItemTextColor

class TeamListItemLambda(
    private val items: List<InstalledApp>,
    private val context: Context,
    private val selection: MutableState<Set<String>>,
    private val kind: Int
) {
    // One selectable row of the list: icon, label and a checkbox mirroring the selection.
    @Composable
    fun LazyItemScope.Item(index: Int) {
        val item: InstalledApp = items.get(index)
        // Reading selection.value here makes the row recompose when the set changes, so the toggle
        // and the checkbox stay in step.
        val selected: Boolean = selection.value.contains(item.packageName)
        // The handler is keyed on item and context only, because selection and kind stay fixed for
        // this instance, so a new handler is made only when the row shows a different app.
        val onClick: (Boolean) -> Unit = remember(item, context) {
            TeamListItemClick(item, context, selection, kind)
        }
        val modifier: Modifier = Modifier
            .fillMaxWidth()
            .toggleable(value = selected, role = Role.Checkbox, onValueChange = onClick)
            .sizeIn(minHeight = 48.dp)
            .padding(vertical = 4.dp)
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            ItemIcon(item.packageName)
            Spacer(Modifier.width(12.dp))
            Text(
                text = item.label,
                modifier = Modifier.weight(1f),
                color = ItemTextColor,
                style = MaterialTheme.typography.bodyLarge
            )
            // With a null onCheckedChange the checkbox takes no clicks of its own; the row's
            // toggleable handles them and the checkbox only shows the state.
            Checkbox(checked = selected, onCheckedChange = null)
        }
    }
}
