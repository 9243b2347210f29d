/*
 * Renders the spoiler widget body in one of two layouts chosen by kind. Kind 0 picks a single
 * content block from the loading flag and the widget state. Any other kind draws a status badge
 * and a 12 dp spacer, then an expanded column that builds a new instance with kind 0 to fill it.
 */
package app.shield2

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.layout.Column
import androidx.glance.layout.Spacer
import androidx.glance.text.Text
import androidx.glance.text.TextStyle

internal class SpoilerContentLambda(
    private val isLoading: Boolean,
    private val uiState: WidgetState,
    private val onAction: androidx.glance.action.Action,
    private val kind: Int,
) {

    // Kind 0 fills the column, any other kind lays out the row around it.
    @Composable
    operator fun invoke(scope: Any) {
        if (kind == 0) {
            // Branch order matters: loading is checked first, then missing shields, then a missing
            // next game. So a state with no shields shows the setup prompt even when nextGame is
            // also null.
            when {
                isLoading -> {
                    WidgetContent(uiState)
                }
                !uiState.hasShields -> {
                    SpoilerHeader("Spoiler Alert", accentColor)
                    SetupPrompt(onAction)
                }
                uiState.nextGame == null -> {
                    SpoilerHeader("Spoiler Alert", accentColor)
                    Text(
                        text = "No upcoming games",
                        style = TextStyle(color = subtitleColor, fontSize = 13.sp),
                    )
                }
                else -> {
                    NextGameCard(uiState)
                }
            }
        } else {
            // All three badge arguments switch on isLoading alone, so the badge follows the
            // loading flag and not the contents of uiState.
            StatusBadge(
                if (isLoading) 2131099693 else 2131099680,
                if (isLoading) accentColor else mutedColor,
                if (isLoading) activeTint else inactiveTint,
            )
            Spacer(androidx.glance.layout.WidthModifier(androidx.glance.unit.Dimension.Dp(12.dp)))
            Column(modifier = androidx.glance.layout.WidthModifier(androidx.glance.unit.Dimension.Expand)) {
                // The nesting goes one level deep only, since the inner instance has kind 0 and
                // takes the first branch.
                SpoilerContentLambda(isLoading, uiState, onAction, 0)(this)
            }
        }
    }
}
