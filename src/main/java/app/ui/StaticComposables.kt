package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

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
    }
}
