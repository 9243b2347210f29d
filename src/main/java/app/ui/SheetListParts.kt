package app.ui

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.shield.VaultEntity
import com.tortanix.spoileralert.domain.Team

// The rows of the add sheet's lists (LazyListContent, SpoilerListContent) and the callback type
// InvokeAction hands a vault entry to.

/** A callback that takes one vault entry (InvokeAction runs it with its entry). */
interface ShieldStore : (VaultEntity) -> Unit

/** One entry of the add sheet's event list: its name. A [Team] has no date, so [showDate] adds nothing. */
@Composable
fun EventListItemRefresh(team: Team, showDate: Boolean) {
    Text(team.name, style = MaterialTheme.typography.bodyLarge)
}

/** The toggle that shows or hides the second part of the list ([expanded]). */
@Composable
fun ArrowDownSplitPoint(expanded: MutableState<Boolean>) {
    TextButton(onClick = { expanded.value = !expanded.value }) {
        Icon(if (expanded.value) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown, null)
        Text(if (expanded.value) "Show less" else "Show more")
    }
}

/** The trailing gap of the add sheet's event list. */
val idleDot2: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(8.dp))
}

/** One team of the add sheet's team list: its name. */
@Composable
fun TeamListItem(team: Team, context: Context, expandedState: MutableState<Boolean>) {
    Text(team.name, style = MaterialTheme.typography.bodyLarge)
}

/** Adds an item drawn by a [ComposableLambda] of a LazyItemScope block (ComposableSingletons, ItemListBuilder). */
fun LazyListScope.item(key: Any? = null, content: ComposableLambda) = item(key) { content.invoke(this, currentComposer, 0) }
