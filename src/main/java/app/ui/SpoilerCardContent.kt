/*
 * Draws the headers of spoiler cards in two forms chosen by constructor. The string form sets
 * variant 0 and is read by RowContent, which shows a title, a subtitle and a caret. The group form
 * sets variant 1 and is read by Content, which shows a header, a title, a detail line and a
 * rotating arrow for a ConversationGroup. Each composable casts payload to its own form's type, so
 * RowContent needs the string constructor and Content needs the group one.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

internal class SpoilerCardContent private constructor(
    private val variant: Int,
    private val expanded: Boolean,
    private val text: String,
    private val payload: Any,
) {
    /**
     * In this form, payload is the subtitle string shown under the title.
     */
    constructor(text: String, payload: String, expanded: Boolean) : this(0, expanded, text, payload)

    /**
     * In this form, payload is the group, and text is appended as the last part of the detail
     * line.
     */
    constructor(group: ConversationGroup, expanded: Boolean, text: String) :
        this(1, expanded, text, group)

    @Composable
    internal fun RowScope.RowContent() {
        val typography = MaterialTheme.typography
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weighted column takes the remaining width, which keeps the caret at the row's
            // end.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                Text(
                    text = text,
                    color = BrandColors.primary,
                    style = typography.titleMedium
                )
                Text(
                    text = payload as String,
                    color = ColorsHolder.secondary,
                    style = typography.bodySmall
                )
            }
            // The caret points up while expanded and down while collapsed.
            Text(
                text = if (expanded) "⌃" else "⌄",
                modifier = Modifier.padding(start = 8.dp),
                color = ColorsHolder.indicator
            )
        }
    }

    @Composable
    internal fun ColumnScope.Content() {
        val group = payload as ConversationGroup

        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val title = group.sourcePackage
            val subtitle = group.sourceAppLabel

            EventArmer.showHeader(title, subtitle, null)

            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                val label = group.conversationLabel
                // Without a conversation label, the app label becomes the title.
                val shown = label ?: subtitle

                Text(
                    text = shown,
                    color = BrandColors.primary,
                    style = MaterialTheme.typography.titleSmall
                )

                // Parts are joined with middle dots and null parts are dropped. With label "Team
                // chat", app label "Messages", maxMessageCount 4 and text "now", this reads
                // "Messages · 4 hidden · now". Without a label, the app label is already the
                // title, so the line starts at the count.
                Text(
                    text = listOf(
                        if (label != null) subtitle else null,
                        "${group.maxMessageCount()} hidden",
                        text
                    )
                        .filterNotNull()
                        .joinToString(" · "),

                    color = ColorsHolder.secondary,
                    style = MaterialTheme.typography.bodySmall
                )
            }

            // The arrow turns 90 degrees while expanded and stays at 0 while collapsed.
            Icon(
                painter = painterResource(R.drawable.arrow_drop_down),
                contentDescription = null,
                modifier = Modifier
                    .size(18.dp)
                    .rotate(if (expanded) 90f else 0f),
                tint = ColorsHolder.secondary
            )
        }
    }
}
