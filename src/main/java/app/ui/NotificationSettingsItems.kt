/*
 * Emits one block of the hidden-notifications screen, chosen by caseIndex, and wires it to the
 * single onAction callback. Case 0 shows a full-width "Find a game" button with a hint. Cases 1
 * and 2 show warning cards for lost notification access and muted updates. Case 3 shows a
 * followed-teams heading and a manage link, and any other index shows a revealed-history link.
 * Cases 0 and 3 emit sibling composables with no wrapping layout, so the caller's container
 * arranges them.
 */
package app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.tortanix.spoileralert.app.ui.components.ActionCard
import com.tortanix.spoileralert.app.ui.components.MutedTextColor
import com.tortanix.spoileralert.app.ui.components.SecondaryTextButton
import com.tortanix.spoileralert.app.ui.components.SmallLinkButton
import com.tortanix.spoileralert.app.ui.components.UppercaseLabel

internal class NotificationSettingsItems(
    private val onAction: () -> Unit,
    private val caseIndex: Int,
) {
    /** The hidden list calls the block as `NotificationSettingsItems(...)()`. */
    @Composable
    operator fun invoke() = Compose()

    @Composable
    fun Compose() {
        when (caseIndex) {
        0 -> {
            SecondaryTextButton("Find a game", onAction, Modifier.fillMaxWidth())
            Text(
                text = "Open a game to ask questions or hide its notifications.",
                color = MutedTextColor,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // The trailing unnamed null comes after a named argument. Kotlin allows this only when
        // each named argument sits in its own position, so the null fills the parameter that
        // follows onAction.
        1 -> ActionCard(
            title = "Spoiler hiding is off",
            body = "Android notification access is disconnected, so spoilers can get through.",
            action = "Turn hiding back on",
            onAction = onAction,
            null,
        )
        2 -> ActionCard(
            title = "App updates are muted",
            body = "Spoilers are still hidden, but session reminders cannot appear.",
            action = "Turn on updates",
            onAction = onAction,
            null,
        )
        3 -> {
            UppercaseLabel("My teams & events", emphasized = true)
            Text(
                text = "Follow teams and recurring events so their games appear on Home. Following alone does not hide notifications.",
                color = MutedTextColor,
                style = MaterialTheme.typography.bodySmall,
            )
            SmallLinkButton("Manage who you follow", onAction, null)
        }
        else -> {
            SmallLinkButton("View revealed history  ›", onAction, null)
        }
    }
    }
}
