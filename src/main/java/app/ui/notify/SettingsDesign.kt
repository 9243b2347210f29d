package app.ui.notify

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.tortanix.spoileralert.ui.theme.Accent
import com.tortanix.spoileralert.ui.theme.TextPrimary
import com.tortanix.spoileralert.ui.theme.TextSecondary

// Settings-area names for the app's palette and small design parts (Theme.kt holds the palette;
// HomeNotifyDesign.kt the Home cards' names in this package).

object NotifyAccent {
    val TextPrimary: Color = com.tortanix.spoileralert.ui.theme.TextPrimary
}

object NotifyPalette {
    val Accent: Color = com.tortanix.spoileralert.ui.theme.Accent
    val TextSecondary: Color = com.tortanix.spoileralert.ui.theme.TextSecondary
}

/** A card's heading; [emphasized] ones are bold. */
@Composable
fun CardHeading(text: String, emphasized: Boolean) {
    Text(
        text,
        style = MaterialTheme.typography.titleMedium,
        fontWeight = if (emphasized) FontWeight.SemiBold else FontWeight.Normal,
        color = TextPrimary,
    )
}

/** The "Hiding notifications" status label. */
@Composable
fun HidingNotificationsLabel(modifier: Modifier) {
    Text("Hiding notifications", modifier, color = Accent, style = MaterialTheme.typography.labelMedium)
}

object NotificationButtons {
    /** A section's title; [prominent] ones use the larger style. */
    @Composable
    fun SectionTitle(text: String, prominent: Boolean) {
        Text(
            text,
            color = TextPrimary,
            style = if (prominent) MaterialTheme.typography.titleLarge else MaterialTheme.typography.titleMedium,
        )
    }

    /** A full-width text button row. */
    @Composable
    fun ActionRow(label: String, onClick: () -> Unit, modifier: Modifier?) {
        Row((modifier ?: Modifier).fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onClick) { Text(label, color = Accent) }
        }
    }
}
