/*
 * Launches MainActivity with the game-status action for an armed shield whose current game is a
 * league game served by a local HTTP server. It then works through the game-questions page with
 * Compose finders: a question about now, a skip-stretch check, a question at an earlier point, and
 * catch-up. Setup marks onboarding done before launch, and teardown closes the activity before
 * removing the database and the server. stepUntil moves a picker by clicking its arrow buttons
 * until the wanted label appears.
 */
package app.ui

import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.alerts.SportsApi
import app.shield.GameEntity
import app.shield.LeagueGameEntity
import app.shield.ShieldEntity
import com.sun.net.httpserver.HttpServer
import com.tortanix.spoileralert.data.AppDatabase
import com.tortanix.spoileralert.ui.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The game-questions page opened from a game-status notification, answered by the stand-in server. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class GameQuestionsTest {
    /**
     * The empty rule leaves launching to ActivityScenario, which allows a custom intent.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var server: HttpServer
    private lateinit var scenario: ActivityScenario<MainActivity>

    @Before fun start() {
        server = SportsServer.start(0)
        System.setProperty(SportsApi.BASE_PROPERTY, "http://127.0.0.1:${server.address.port}")
        AppDatabase.instance = null
        // commit writes synchronously, so the flag is stored before the activity reads it.
        context.getSharedPreferences("prefs", 0).edit().putBoolean("onboarded", true).commit()
    }

    @After fun stop() {
        // The activity is closed first, so it no longer holds the database when the database is
        // closed and deleted.
        scenario.close()
        server.stop(0)
        // The database outlives the test otherwise, and the next test's home would list this shield.
        AppDatabase.instance?.close()
        AppDatabase.instance = null
        context.deleteDatabase("spoiler-alert.db")
        System.clearProperty(SportsApi.BASE_PROPERTY)
    }

    /** Opens the page of a shield whose game now is the league game [eventId] ("nfl"). */
    private fun openGame(eventId: String, name: String) {
        val db = AppDatabase.getInstance(context)
        val now = System.currentTimeMillis()
        val shieldId = runBlocking {
            val id = db.shieldDao().insertShield(ShieldEntity(name = "Hawks", aliasesJson = "[]", kind = "TEAM", armed = true))
            // The game started a minute ago and is not completed, so it counts as the shield's
            // current game.
            db.gamesDao().insertAll(listOf(GameEntity(eventId, id, name, name, now - 60_000, false, now)))
            db.getLeagueGamesDao().insertAll(listOf(LeagueGameEntity(eventId, "nfl", name, name, now - 60_000, false, "1", "2", null, now, null, null)))
            id
        }
        val intent = Intent(context, MainActivity::class.java).setAction("com.tortanix.spoileralert.OPEN_GAME_STATUS")
            .putExtra("shieldId", shieldId).putExtra("notificationActionToken", ActionTokenStore.getOrCreateActionToken(context))
        scenario = ActivityScenario.launch(intent)
        shows("Game questions")
        shows(name)
    }

    /**
     * Waits up to ten seconds for at least one node with the text.
     */
    private fun shows(text: String) = compose.waitUntilAtLeastOneExists(hasText(text), 10_000)

    /**
     * Scrolls the page's scrollable container until the node with the text is composed on screen.
     */
    private fun scrollTo(text: String) = compose.onNode(hasScrollAction()).performScrollToNode(hasText(text))

    /** Clicks [button] until [count] nodes show [label]. */
    private fun stepUntil(button: String, label: String, count: Int = 1) {
        repeat(20) {
            // The label is checked before each click, so no click happens once it is already
            // showing; the loop gives up after 20 clicks.
            if (compose.onAllNodes(hasText(label)).fetchSemanticsNodes().size >= count) return
            // The step buttons are found by content description and scrolled into view before each
            // click.
            compose.onNode(hasScrollAction()).performScrollToNode(hasContentDescription(button))
            compose.onNodeWithContentDescription(button).performClick()
        }
    }

    @Test fun scoreSkipEarlierAndCatchUpAnswersOfAFinishedGame() {
        openGame("401", "Home Hawks at Away Bears")
        // The final is 14-7: not tied now.
        compose.onNodeWithText("Is it tied?").performClick()
        shows("No")
        // 7-7 from the end of the 2nd quarter to the end of the 3rd, scoring either side.
        scrollTo("Check a stretch for scoring")
        // Moves the start later until it reads the end of the 2nd quarter, then moves the end
        // earlier until it reads the end of the 3rd.
        stepUntil("Later start", "End of the 2nd quarter")
        stepUntil("Earlier end", "End of the 3rd quarter")
        compose.onNodeWithText("Check this stretch").performClick()
        shows("Safe to skip: no scoring in this stretch.")
        // Extending the end to the end of the game takes in the 4th-quarter score.
        stepUntil("Later end", "End of game")
        compose.onNodeWithText("Check this stretch").performClick()
        shows("Don't skip: there is scoring in this stretch.")
        scrollTo("Ask about an earlier point")
        // A count of 2 is used because the stretch picker already shows "End of the 2nd quarter".
        stepUntil("Later point", "End of the 2nd quarter", 2)
        scrollTo("Have both sides scored?")
        // The question text appears more than once; the last match is the one in the earlier-point
        // section.
        compose.onAllNodes(hasText("Have both sides scored?")).onLast().performClick()
        shows("End of the 2nd quarter \u00b7 Have both sides scored?")
        shows("Yes")
        scrollTo("Catch me up")
        compose.onNodeWithText("Catch me up").performClick()
        shows("The game is over.")
    }

    @Test fun aGameWithoutDataShowsTheNoDataState() {
        // Event 404404 has no usable data on the server, so every part of the page falls back to
        // its no-data text.
        openGame("404404", "Nobody at Nowhere")
        compose.onNodeWithText("Has it started?").performClick()
        shows("Couldn't get a reliable answer yet")
        scrollTo("No game timeline yet, so stretches and earlier points can't be checked.")
        scrollTo("Catch me up")
        compose.onNodeWithText("Catch me up").performClick()
        shows("Couldn't get a fresh update. Check your connection and try again.")
    }
}
