package app.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Fixed texts that take nothing from their caller: field labels and placeholders, titles, dialog
 * texts. The Java holders (ComposableSingletons*, IconTokens, ScreenLambdaCache) read them as static
 * fields and wrap each in a ComposableLambdaImpl, which calls its block as (composer, changed). Unlike
 * SettingsScreenContent and HiddenDialogContent, these take no scope.
 */
class StaticComposables private constructor(private val content: @Composable () -> Unit) :
    (Composer, Int) -> Unit {

    // Compiled, a @Composable () -> Unit is a function of (composer, changed).
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) =
        (content as (Composer, Int) -> Unit).invoke(composer, changed)

    companion object {
        /** Label of the game-clock field of a game question; the clock reads like "45+2′". */
        @JvmField
        val gameClockLabel = StaticComposables { Text("Game clock") }

        @JvmField
        val gameClockExample = StaticComposables { Text("e.g. 45+2′") }

        /** Placeholder of the search field of Find a game. */
        @JvmField
        val searchPlaceholder = StaticComposables { Text("Find a game") }

        @JvmField
        val searchHint = StaticComposables { Text("Search") }

        @JvmField
        val settingsTitle = StaticComposables { Text("Settings") }

        @JvmField
        val backLabel = StaticComposables { Text("Back") }

        /** The same warning as the card of a single hidden notification (SpoilerNoticeCardContent). */
        @JvmField
        val revealWarningMessage = StaticComposables {
            Text("This notification may contain a spoiler. Revealing only affects this one; the rest stay hidden.")
        }

        @JvmField
        val revealedLabel = StaticComposables { Text("Revealed") }

        /** The same 8.dp gap as HiddenDialogContent's spacers (DialogLambdaCache). */
        @JvmField
        val spacer = StaticComposables { Spacer(Modifier.height(8.dp)) }

        @JvmField
        val searchEventsHint = StaticComposables { Text("Search events") }

        /** Labels of the name and keywords fields of a custom follow (keywords are its aliases). */
        @JvmField
        val nameHint = StaticComposables { Text("Name") }

        @JvmField
        val keywordsHint = StaticComposables { Text("Keywords") }

        /** Label of the auto-stop hours field, as [autoStopHoursLabel]. */
        @JvmField
        val hoursLabel = StaticComposables { Text("Hours") }

        /** Title and text of the "How it works" dialog, as Settings › About shows them (HomeScreens). */
        @JvmField
        val howItWorksLabel = StaticComposables { HomeScreens.HowItWorksTitle() }

        @JvmField
        val tipsContent = StaticComposables { HomeScreens.HowItWorksText() }

        /** Title and text of the clear-history dialog, as SettingsScreen shows them. */
        @JvmField
        val clearHistoryTitle = StaticComposables { Text("Clear revealed history?") }

        @JvmField
        val clearHistoryMessage = StaticComposables {
            Text("Notifications you revealed are deleted from this device. Notifications still hidden stay hidden.")
        }

        @JvmField
        val licensesLabel = StaticComposables { Text("Open-source licenses") }
    }
}
