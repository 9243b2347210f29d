/*
 * Maps the widget package's primary, secondary and tertiary colour names onto the app's theme
 * colours, and builds the shared pieces of the game cards from Material 3: one accent-tinted card
 * that lays its caller's content out in a padded column, and three full-width button tiers. The
 * colour properties are getters, so each read evaluates the theme reference again rather than
 * holding a value fixed when the file is first loaded.
 */
package widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.tortanix.spoileralert.ui.theme.AccentSoft

// The game cards' design names (package widget) on the app's one palette (ui.theme.Theme).
val primary: Color get() = com.tortanix.spoileralert.ui.theme.Accent
/**
 * Like primary, these re-read the theme values on every access because a getter has no backing
 * field.
 */
val secondary: Color get() = com.tortanix.spoileralert.ui.theme.TextPrimary
val tertiary: Color get() = com.tortanix.spoileralert.ui.theme.MutedText

/** A card that stands out from the list: accent-tinted, its content in a padded column. */
@Composable
fun PromotedCard(content: @Composable ColumnScope.() -> Unit) {
    Card(Modifier.fillMaxWidth(), shape = RoundedCornerShape(16.dp), colors = CardDefaults.cardColors(containerColor = AccentSoft)) {
        // The caller's lambda becomes the column's content, so it runs in ColumnScope with 6 dp
        // between children inside 16 dp of padding.
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp), content = content)
    }
}

/**
 * The filled button is the highest-emphasis tier of the three Material buttons.
 */
@Composable
fun PrimaryTextButton(text: String, onClick: () -> Unit) {
    Button(onClick = onClick, Modifier.fillMaxWidth()) { Text(text) }
}

/**
 * The outlined button is the middle tier between the filled and text buttons.
 */
@Composable
fun SecondaryTextButton(text: String, onClick: () -> Unit) {
    OutlinedButton(onClick = onClick, Modifier.fillMaxWidth()) { Text(text) }
}

/**
 * The text button is the lowest-emphasis tier.
 */
@Composable
fun TertiaryTextButton(text: String, onClick: () -> Unit) {
    // Each tier fills the available width, so buttons stacked in a card line up edge to edge.
    TextButton(onClick = onClick, Modifier.fillMaxWidth()) { Text(text) }
}
