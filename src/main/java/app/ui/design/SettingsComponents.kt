package com.tortanix.spoileralert.app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.tortanix.spoileralert.ui.theme.Accent
import com.tortanix.spoileralert.ui.theme.MutedText
import com.tortanix.spoileralert.ui.theme.TextPrimary

val MutedTextColor: Color = MutedText

/** A card with a title, a body and one action button. */
@Composable
fun ActionCard(title: String, body: String, action: String, onAction: () -> Unit, icon: ImageVector?) {
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            if (icon != null) Icon(icon, contentDescription = null, tint = Accent)
            Text(title, color = TextPrimary, style = MaterialTheme.typography.titleMedium)
            Text(body, color = MutedText, style = MaterialTheme.typography.bodySmall)
            OutlinedButton(onClick = onAction) { Text(action) }
        }
    }
}

@Composable
fun SecondaryTextButton(label: String, onClick: () -> Unit, modifier: Modifier) {
    OutlinedButton(onClick = onClick, modifier = modifier) { Text(label) }
}

@Composable
fun SmallLinkButton(label: String, onClick: () -> Unit, modifier: Modifier?) {
    TextButton(onClick = onClick, modifier = modifier ?: Modifier) { Text(label, color = Accent, style = MaterialTheme.typography.labelMedium) }
}

/** A small upper-case section label; [emphasized] ones use the accent colour. */
@Composable
fun UppercaseLabel(text: String, emphasized: Boolean) {
    Text(
        text.uppercase(),
        color = if (emphasized) Accent else MutedText,
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.labelMedium,
    )
}
