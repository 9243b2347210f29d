package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// Palette names the hidden-list and history copy import from app.theme: the app's one palette.
val AccentSoft: Color get() = com.tortanix.spoileralert.ui.theme.AccentSoft
val AccentStrong: Color get() = com.tortanix.spoileralert.ui.theme.AccentStrong
val TextPrimary: Color get() = com.tortanix.spoileralert.ui.theme.TextPrimary
val TextSecondary: Color get() = com.tortanix.spoileralert.ui.theme.TextSecondary

/** A section title; [compact] ones are smaller. */
@Composable
fun SectionHeader(text: String, compact: Boolean = false) {
    Text(text, color = TextPrimary, style = if (compact) MaterialTheme.typography.titleMedium else MaterialTheme.typography.titleLarge)
}
