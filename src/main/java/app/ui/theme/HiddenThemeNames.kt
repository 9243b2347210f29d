/*
 * These are the palette and card parts that the spoiler screens import from app.ui.theme, and they
 * forward to com.tortanix.spoileralert.ui.theme. The colors are getters that read the theme on
 * each access, while IconTileShape is built once. The cards lay their content out in a padded
 * column, and the buttons differ only in width and text color.
 */
package app.ui.theme

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

// Palette and component names the spoiler cards import from app.ui.theme: the app's one palette.
val Accent: Color get() = com.tortanix.spoileralert.ui.theme.Accent
val ChipBackground: Color get() = com.tortanix.spoileralert.ui.theme.ChipBackground
val TextPrimary: Color get() = com.tortanix.spoileralert.ui.theme.TextPrimary
/**
 * TextMuted and MutedTextColor both read MutedText, so either name gives the same color.
 */
val TextMuted: Color get() = com.tortanix.spoileralert.ui.theme.MutedText
val MutedTextColor: Color get() = com.tortanix.spoileralert.ui.theme.MutedText
/**
 * A stored value with 8dp corners, tighter than the cards' 16dp.
 */
val IconTileShape: Shape = RoundedCornerShape(8.dp)

/** A plain white card, its content in a padded column. */
@Composable
fun AppCard(content: @Composable ColumnScope.() -> Unit) {
    Card(
        Modifier.fillMaxWidth(), shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
    ) {
        // A 16dp inset with 6dp between children; content runs with this column as its
        // ColumnScope.
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp), content = content)
    }
}

/** A text button for a card's action. */
@Composable
fun ButtonRow(label: String, onClick: () -> Unit) {
    // One TextButton whose label keeps the button's default content color, while
    // SettingsLinkButton tints it Accent.
    TextButton(onClick = onClick) { Text(label) }
}

/** The main action of a card. */
@Composable
fun PrimaryButton(label: String, onClick: () -> Unit) {
    // It fills the card's width; ActionButton in HomeThemeNames delegates here.
    Button(onClick = onClick, Modifier.fillMaxWidth()) { Text(label) }
}

/** A link-style button to a settings page. */
@Composable
fun SettingsLinkButton(label: String, onClick: () -> Unit) {
    TextButton(onClick = onClick) { Text(label, color = Accent) }
}

@Composable
fun SectionHeader(text: String, compact: Boolean = false) {
    // With compact left at false the header uses titleLarge; with true it uses titleMedium.
    Text(text, color = TextPrimary, style = if (compact) MaterialTheme.typography.titleMedium else MaterialTheme.typography.titleLarge)
}
