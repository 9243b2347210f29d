/*
 * Draws sport filter chips tied to one shared selection state, where null means all sports and any
 * other value is a sport key. Modes 1 and 3 add a FlowRow and draw a new instance with mode 0 or 2
 * inside it. So the wrapped and unwrapped chip sets differ only in whether the all-sports chip is
 * present.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.util.Locale

/**
 * Renders the sport filter chips: mode 0 adds an all-sports chip before one chip per sport, mode 2 shows
 * only the per-sport chips, and modes 1 and 3 wrap those chips in a flow row.
 */
internal class SportFilterContent(
    private val state: MutableState<String?>,
    private val sportLabels: ArrayList<String>,
    private val sports: Map<String, String>,
    private val mode: Int,
) {
    /**
     * Takes the same values in a different order and forwards them to the primary constructor.
     */
    constructor(
        sportLabels: ArrayList<String>,
        sports: Map<String, String>,
        state: MutableState<String?>,
        mode: Int,
    ) : this(state, sportLabels, sports, mode)

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke() {
        // Any mode other than 0, 1 or 2 falls to the else branch and behaves like mode 3.
        when (mode) {
            0 -> {
                // This chip shows as selected exactly when the state is null, and clicking it
                // clears the sport selection.
                SportChip(
                    label = "All sports",
                    selected = state.value == null,
                    onClick = {
                        state.value = null
                    },
                )
                SportChips()
            }
            // selectableGroup marks the chips as one selection group for accessibility, and the
            // rows and columns are spaced 8 dp apart.
            1 -> FlowRow(
                modifier = Modifier.selectableGroup(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                SportFilterContent(state, sportLabels, sports, 0)()
            }
            2 -> SportChips()
            else -> FlowRow(
                modifier = Modifier.selectableGroup(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                SportFilterContent(sportLabels, sports, state, 2)()
            }
        }
    }

    /** The same as [invoke] (GameListBuilder's name). */
    @Composable
    fun Compose() = invoke()

    @Composable
    private fun SportChips() {
        // Chips follow the order of sportLabels, so an empty list draws no per-sport chips.
        sportLabels.forEach { option ->
            val presentation = SportPresentation.of(option)
            // If the map has no entry for a key, the key is shown in upper case; for example,
            // "nfl" shows as "NFL". Locale.ROOT keeps this the same on every device locale.
            val label = sports[option] ?: option.uppercase(Locale.ROOT)
            // Only the chip whose key equals the state shows as selected, so at most one sport
            // chip is selected at a time.
            SportChip(
                label = "${presentation.label} $label",
                selected = state.value == option,
                onClick = {
                    state.value = option
                },
            )
        }
    }
}
