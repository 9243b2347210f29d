/*
 * These are the building blocks of the settings items, drawn in the app's palette. ActionCard
 * stacks an optional icon, a title, muted body text and one text action in a padded column. The
 * buttons forward onClick unchanged, and UppercaseLabel switches its color and weight on one flag.
 */
package com.tortanix.spoileralert.app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.tortanix.spoileralert.ui.theme.Accent
import com.tortanix.spoileralert.ui.theme.TextPrimary

// Components the settings-item blocks import (NotificationSettingsItems), on the app's palette.
val MutedTextColor: Color get() = com.tortanix.spoileralert.ui.theme.MutedText

/** A card with a title, a body and one action. */
@Composable
fun ActionCard(title: String, body: String, action: String, onAction: () -> Unit, icon: Painter?) {
    // No colors argument is given, so the container takes Card's default from the theme rather
    // than the white used by AppCard and ContentCard.
    Card(Modifier.fillMaxWidth(), shape = RoundedCornerShape(16.dp)) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            // The icon is drawn only when one is given; its null description leaves it silent for
            // screen readers, so the title carries the meaning.
            if (icon != null) Icon(icon, contentDescription = null, tint = Accent)
            Text(title, color = TextPrimary, style = MaterialTheme.typography.titleMedium)
            Text(body, color = MutedTextColor, style = MaterialTheme.typography.bodySmall)
            TextButton(onClick = onAction) { Text(action) }
        }
    }
}

@Composable
fun SecondaryTextButton(label: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Unlike the app.ui.notify version, this button has no enabled parameter, so it always accepts
    // taps.
    OutlinedButton(onClick = onClick, modifier) { Text(label) }
}

/** A small link; [modifier] places it. */
@Composable
fun SmallLinkButton(label: String, onClick: () -> Unit, modifier: Modifier?) {
    // A null modifier falls back to the empty Modifier, so callers may pass null when the link
    // needs no placement.
    TextButton(onClick = onClick, modifier ?: Modifier) { Text(label, color = Accent, style = MaterialTheme.typography.labelLarge) }
}

@Composable
fun UppercaseLabel(text: String, emphasized: Boolean) {
    // uppercase() ignores the device locale, so "final" becomes "FINAL"; when the label is not
    // emphasized the weight is null and the labelMedium style's weight applies.
    Text(
        text.uppercase(), color = if (emphasized) Accent else MutedTextColor, style = MaterialTheme.typography.labelMedium,
        fontWeight = if (emphasized) FontWeight.Bold else null,
    )
}
