package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.tortanix.spoileralert.ui.sportPresentationFor
import com.tortanix.spoileralert.ui.theme.Accent
import com.tortanix.spoileralert.ui.theme.ChipBackground

// Design names the follow cards use unqualified (package app.ui), on the app's one palette.
val MutedTextColor: Color get() = com.tortanix.spoileralert.ui.theme.MutedText
val PrimaryTextColor: Color get() = com.tortanix.spoileralert.ui.theme.TextPrimary

/** A league's short name for badges, e.g. "NFL". */
class LeagueBranding(val shortName: String)

fun leagueBranding(leagueId: String?): LeagueBranding =
    LeagueBranding(leagueId?.let { id -> app.alerts.LeagueRegistry.entries.firstOrNull { it.sport == id }?.name } ?: "")

/** A follow card: white, its content in a padded column. */
@Composable
fun JessCard(content: @Composable ColumnScope.() -> Unit) {
    Card(Modifier.fillMaxWidth(), shape = RoundedCornerShape(16.dp), colors = CardDefaults.cardColors(containerColor = Color.White)) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp), content = content)
    }
}

/** The badge of a followed team or event: its sport's glyph in a circle of [size] dp. */
@Composable
fun LeagueHeader(teamId: String?, leagueId: String?, shortName: String, size: Int) {
    Box(Modifier.size(size.dp).background(ChipBackground, CircleShape), contentAlignment = Alignment.Center) {
        Text(sportPresentationFor(leagueId).glyph, style = MaterialTheme.typography.titleMedium)
    }
}

@Composable
fun ActionRow(label: String, onClick: () -> Unit) {
    TextButton(onClick = onClick) { Text(label, color = Accent) }
}

@Composable
fun SecondaryActionRow(label: String, onClick: () -> Unit) {
    TextButton(onClick = onClick) { Text(label, color = MutedTextColor) }
}
