package app.ui.design

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.tortanix.spoileralert.ui.theme.AccentSoft

// Design names of the Hidden tab's cards (app.ui.design), on the app's one palette.
val AccentColor: Color get() = com.tortanix.spoileralert.ui.theme.Accent
val MutedText: Color get() = com.tortanix.spoileralert.ui.theme.MutedText

/** A card that stands out from the list: accent-tinted, its content in a padded column. */
@Composable
fun PromotedCard(content: @Composable ColumnScope.() -> Unit) {
    Card(
        Modifier.fillMaxWidth(), shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = AccentSoft),
    ) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp), content = content)
    }
}

/** A chip that runs [onClick]. */
@Composable
fun ChoiceChip(label: String, onClick: () -> Unit, enabled: Boolean = true) {
    AssistChip(onClick = onClick, label = { Text(label) }, enabled = enabled)
}
