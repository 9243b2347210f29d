package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding

/** Text colours as the older screens name them, each carrying its [color]. */
object TextPrimary { val color: Color = com.tortanix.spoileralert.ui.theme.TextPrimary }
object TextSecondary { val color: Color = com.tortanix.spoileralert.ui.theme.TextSecondary }

/** A settings section's header; [compact] ones sit closer to their content. */
@Composable
fun SectionHeader(text: String, compact: Boolean) {
    Text(
        text,
        Modifier.padding(top = if (compact) 4.dp else 12.dp),
        color = com.tortanix.spoileralert.ui.theme.TextPrimary,
        style = MaterialTheme.typography.titleMedium,
    )
}

val ItemTextColor: Color = com.tortanix.spoileralert.ui.theme.TextPrimary
