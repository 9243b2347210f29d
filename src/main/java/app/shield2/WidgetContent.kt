/*
 * Draws the home-screen widget with Glance from a WidgetState. The root collects the state flow,
 * starting from the given initial value, makes the whole row open MainActivity, and passes the row
 * scope, the open action and whether any shield is armed to SpoilerContentLambda. The remaining
 * composables are the pieces that content draws: the armed lines, a small header, the setup
 * prompt, the next-game card and a round status badge. All times go through one short time-of-day
 * formatter, and all colours come from one fixed palette.
 */
package app.shield2

import android.content.ComponentName
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.Action
import androidx.glance.action.actionStartActivity
import androidx.glance.action.clickable
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import java.text.DateFormat
import java.util.Date
import kotlinx.coroutines.flow.Flow

/**
 * The widget's fixed palette, shared by every composable in this file; each provider wraps a
 * single colour.
 */
internal val backgroundColor = ColorProvider(Color(0xFF1B1F2A))
internal val titleColor = ColorProvider(Color.White)
internal val accentColor = ColorProvider(Color(0xFF4CAF50))
internal val subtitleColor = ColorProvider(Color(0xFFB0B7C3))
internal val mutedColor = ColorProvider(Color(0xFF3A4150))
internal val activeTint = ColorProvider(Color.White)
internal val inactiveTint = ColorProvider(Color(0xFF9AA1AD))

/**
 * Formats only the time of day in the default locale's short style, so a time on another day shows
 * no date.
 */
private fun clock(millis: Long): String = DateFormat.getTimeInstance(DateFormat.SHORT).format(Date(millis))

/**
 * The widget root: follows the combined state (starting from [initial]); the whole widget opens
 * the app. The shield badge sits left of the text column.
 */
internal class WidgetContentLambda(
    private val flow: Flow<WidgetState>,
    private val initial: WidgetState,
    private val context: Context,
) {
    @Composable
    operator fun invoke() {
        // Until the flow emits, [initial] is drawn, so the first frame does not wait for the
        // combined state.
        val state by flow.collectAsState(initial)
        // The activity is named by class name in the app's own package, so renaming MainActivity
        // breaks this tap target.
        val open = actionStartActivity(ComponentName(context.packageName, "com.tortanix.spoileralert.ui.MainActivity"))
        Row(
            modifier = GlanceModifier.fillMaxSize().background(backgroundColor).padding(12.dp).clickable(open),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Armed means armedCount above zero; `this` hands on the row scope, so the children
            // are laid out in this row.
            SpoilerContentLambda(state.armedCount > 0, state, open, 1)(this)
        }
    }
}

/** The armed state: which shield hides spoilers, until when, and whether alerts wait. */
@Composable
internal fun WidgetContent(state: WidgetState) {
    SpoilerHeader("Hiding spoilers", accentColor)
    // A null armedName falls back to the generic "Shield on".
    Text(state.armedName ?: "Shield on", style = TextStyle(color = titleColor, fontSize = 15.sp, fontWeight = FontWeight.Bold))
    // For example, armedCount 3 gives " · +2 more", and 1 gives nothing; the suffix only shows on
    // the "Until" line, so it is lost when there is no expiry time.
    val more = if (state.armedCount > 1) " · +${state.armedCount - 1} more" else ""
    state.armedExpiresAtMillis?.let { Text("Until ${clock(it)}$more", style = TextStyle(color = subtitleColor, fontSize = 13.sp)) }
    if (state.hasHidden) Text("Hidden alerts waiting", style = TextStyle(color = subtitleColor, fontSize = 13.sp))
}

@Composable
internal fun SpoilerHeader(title: String, color: ColorProvider) {
    Text(title, style = TextStyle(color = color, fontSize = 12.sp, fontWeight = FontWeight.Medium))
}

/** No shields yet: asks the user to open the app and add one. */
@Composable
internal fun SetupPrompt(onAction: Action) {
    Text(
        "Tap to pick teams to shield",
        style = TextStyle(color = subtitleColor, fontSize = 13.sp),
        modifier = GlanceModifier.clickable(onAction),
    )
}

/** The next game, its shield, its start and (with auto-protect) when it hides. */
@Composable
internal fun NextGameCard(state: WidgetState) {
    // With no next game the card draws nothing, not even its header.
    val game = state.nextGame ?: return
    SpoilerHeader("Next game", accentColor)
    Text(game.name, style = TextStyle(color = titleColor, fontSize = 15.sp, fontWeight = FontWeight.Bold))
    // Without a shield name, the game's short name stands in before the start time.
    Text("${state.nextShieldName ?: game.shortName} · ${clock(game.startMillis)}", style = TextStyle(color = subtitleColor, fontSize = 13.sp))
    state.nextGameHidesAtMillis?.let { Text("Hides at ${clock(it)}", style = TextStyle(color = subtitleColor, fontSize = 13.sp)) }
}

@Composable
internal fun StatusBadge(iconRes: Int, color: ColorProvider, tint: ColorProvider) {
    // A 40 dp box with a 20 dp corner radius makes a circle around the 24 dp tinted icon.
    Box(
        modifier = GlanceModifier.size(40.dp).background(color).cornerRadius(20.dp),
        contentAlignment = Alignment.Center,
    ) {
        Image(ImageProvider(iconRes), contentDescription = null, modifier = GlanceModifier.size(24.dp), colorFilter = ColorFilter.tint(tint))
    }
}
