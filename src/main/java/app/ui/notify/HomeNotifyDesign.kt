/*
 * Home-screen card building blocks that forward to the app's one palette and wrap Material 3
 * parts. The color names are getters, so each read returns the theme color it names. The
 * composables keep no state: each draws what its arguments describe and passes onClick straight to
 * the Material button.
 */
package app.ui.notify

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.tortanix.spoileralert.ui.theme.Accent
import com.tortanix.spoileralert.ui.theme.ActiveShield
import com.tortanix.spoileralert.ui.theme.MutedText
import com.tortanix.spoileralert.ui.theme.TextPrimary
import com.tortanix.spoileralert.ui.theme.TextSecondary

// The Home cards' design names (app.ui.notify) on the app's one palette (ui.theme.Theme).
val AccentColor: Color get() = Accent
val ActiveShieldColor: Color get() = ActiveShield
/**
 * The theme's MutedText under another name, so a change to MutedText changes this color too.
 */
val SubtleTextColor: Color get() = MutedText
val SecondaryTextColor: Color get() = TextSecondary

/** A white card whose body is the shared card body ([CardContentLambda]). */
@Composable
fun ContentCard(content: @Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit) {
    // The white container is fixed here rather than taken from the theme, and the card always
    // spans the full width.
    Card(Modifier.fillMaxWidth(), shape = RoundedCornerShape(16.dp), colors = CardDefaults.cardColors(containerColor = Color.White)) {
        // CardContentLambda is called with content and 0, and the function it returns is invoked
        // with this card's ColumnScope as its receiver.
        CardContentLambda(content, 0)(this)
    }
}

@Composable
fun SectionTitle(text: String) {
    Text(text, color = TextPrimary, style = MaterialTheme.typography.titleSmall)
}

/** A card's main action. */
@Composable
fun PrimaryTextButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true) {
    // The arguments go by position into Button's onClick, modifier and enabled; when enabled is
    // false the button ignores taps.
    Button(onClick = onClick, modifier, enabled) { Text(text) }
}

@Composable
fun SecondaryTextButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true) {
    // It takes the same parameters as PrimaryTextButton, so a caller can swap the two without
    // changing the call.
    OutlinedButton(onClick = onClick, modifier, enabled) { Text(text) }
}

/** A quiet action, drawn as a link. */
@Composable
fun LinkButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    TextButton(onClick = onClick, modifier) { Text(text, color = Accent) }
}

/** A small action that says when something happens (a bell and [text]). */
@Composable
fun DetailButton(text: String, onClick: () -> Unit) {
    TextButton(onClick = onClick) {
        // The icon and the text sit side by side in the TextButton's row, and screen readers
        // announce the bell as "Remind me".
        Icon(Icons.Filled.Notifications, contentDescription = "Remind me", tint = Accent)
        Text(text, color = Accent)
    }
}
