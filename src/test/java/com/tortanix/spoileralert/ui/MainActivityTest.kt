/*
 * Launches MainActivity to check three things: the first-run path into the tabs, the routing of
 * notification-action intents through handleIntent, and that a recreated activity does not act on
 * its launching intent again. In the routing test each action is sent twice, first with a wrong
 * token and then with the real one from ActionTokenStore. The screen or the activity's pending
 * state may change only on the second send. showsOnlyIf turns that into an assertion, and the
 * database is seeded through its DAOs with one armed Falcons shield on session s1 and one vault
 * row.
 */
package com.tortanix.spoileralert.ui

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.shield.ProtectionSessionEntity
import app.shield.RevealSelection
import app.shield.SessionToken
import app.shield.ShieldEntity
import app.shield.VaultEntity
import app.ui.ActionTokenStore
import com.tortanix.spoileralert.data.AppDatabase
import com.tortanix.spoileralert.notifications.putShieldRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1400dp")
class MainActivityTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before fun freshDatabase() {
        // Clearing the singleton makes each test open its own database instance.
        AppDatabase.instance = null
    }

    /**
     * Exact-text match, unlike the substring waits in the other screens' tests.
     */
    private fun shows(text: String) = compose.waitUntilAtLeastOneExists(hasText(text), 10_000)

    /**
     * No onboarded flag is written, so the first screen offers "Get started".
     */
    @Test fun firstStartLeadsToTheTabsWithTheirContent() {
        ActivityScenario.launch(MainActivity::class.java)
        compose.onNodeWithText("Get started").performClick()
        shows("Find a game")
        shows("Spoiler hiding is off")
        compose.onNodeWithText("Hidden").performClick()
        shows("Nothing waiting")
        compose.onNodeWithText("History").performClick()
        shows("No revealed notifications yet.")
    }

    @Test fun notificationActionsRouteOnlyWithTheToken() {
        context.getSharedPreferences("prefs", 0).edit().putBoolean("onboarded", true).commit()
        val db = AppDatabase.getInstance(context)
        val (shieldId, rowId) = runBlocking {
            // Armed on session s1, the session the stop request below names.
            val id = db.shieldDao().insertShield(ShieldEntity(name = "Falcons", aliasesJson = "[]", kind = "TEAM", armed = true, currentSessionId = "s1"))
            db.sessionDao().insertSession(ProtectionSessionEntity("s1", id, "TEAM", "Falcons", 1))
            // The returned pair gives the shield id for OPEN_GAME_STATUS and the row id for the
            // hidden-item actions.
            id to db.vaultDao().insert(VaultEntity(shieldId = id, sourcePackage = "chat", sourceAppLabel = "Chat", title = "t", text = "x", postedAtMillis = 1, notificationKey = "k"))
        }
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        shows("Falcons")
        var activity: MainActivity? = null
        // The activity is captured so intents can be passed straight to handleIntent without
        // relaunching.
        scenario.onActivity { activity = it }
        val token = ActionTokenStore.getOrCreateActionToken(context)
        // Each action runs first with a wrong token (nothing may change), then with the real one.
        fun route(action: String, extras: Intent.() -> Unit = {}, check: (Boolean) -> Unit) {
            for (valid in listOf(false, true)) {
                val intent = Intent(action).apply(extras).putExtra("notificationActionToken", if (valid) token else "wrong")
                // handleIntent must run on the UI thread; waitForIdle then lets the screen settle
                // before the check.
                compose.runOnUiThread { activity!!.handleIntent(intent) }
                compose.waitForIdle()
                check(valid)
            }
        }
        fun showsOnlyIf(valid: Boolean, text: String) {
            // For an invalid token the text must be absent everywhere, so the previous step must
            // not leave it on screen.
            if (valid) shows(text) else assertEquals(0, compose.onAllNodes(hasText(text)).fetchSemanticsNodes().size)
        }
        route("com.tortanix.spoileralert.OPEN_HISTORY") { showsOnlyIf(it, "No revealed notifications yet.") }
        // OPEN_HOME carries no token check in MainActivity: it goes home either way.
        route("com.tortanix.spoileralert.OPEN_HOME") { shows("1 notification hidden so far") }
        // The shield id extra selects which game status to open.
        route("com.tortanix.spoileralert.OPEN_GAME_STATUS", { putExtra("shieldId", shieldId) }) { showsOnlyIf(it, "Game questions") }
        compose.onNodeWithContentDescription("Back").performClick()
        // Closed, the game questions stay closed when the data changes.
        runBlocking { db.shieldDao().insertShield(ShieldEntity(name = "Hawks", aliasesJson = "[]", kind = "TEAM")) }
        // Adding a shield changes the activity's state; the test idles the main looper until the
        // view model lists both shields.
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); activity!!.viewModel.uiState.value.entries.size == 2 }
        compose.waitForIdle()
        // The earlier OPEN_GAME_STATUS intent is not reapplied when the state updates.
        showsOnlyIf(false, "Game questions")
        route("com.tortanix.spoileralert.CONFIRM_STOP_PROTECTION", {
            // Requests stopping session s1 at revision 0 and revealing what that session hid.
            putShieldRequest(SessionToken(shieldId, "s1", 0), RevealSelection(setOf("s1"), emptySet()))
        }) { showsOnlyIf(it, "Stop hiding notifications for Falcons?") }
        // Dismisses the confirmation opened by the valid send.
        compose.onNodeWithText("Keep hiding").performClick()
        // Both actions name the same row: REVEAL_HIDDEN_ITEM expects a record with reveal true,
        // and OPEN_HIDDEN_ITEM one with false.
        for ((action, reveals) in listOf("REVEAL_HIDDEN_ITEM" to true, "OPEN_HIDDEN_ITEM" to false)) {
            route("com.tortanix.spoileralert.$action", { putExtra("vaultRowId", rowId) }) { valid ->
                assertEquals(if (valid) SpoilerRecord(rowId, reveals, null) else null, activity!!.pendingHiddenItem)
                showsOnlyIf(valid, "Spoiler")
            }
        }
    }

    @Test fun aRecreatedActivityDoesNotHandleItsIntentAgain() {
        context.getSharedPreferences("prefs", 0).edit().putBoolean("onboarded", true).commit()
        // The token sits on the launch intent itself, so the activity handles it on creation.
        val intent = Intent(context, MainActivity::class.java).setAction("com.tortanix.spoileralert.OPEN_HISTORY")
            .putExtra("notificationActionToken", ActionTokenStore.getOrCreateActionToken(context))
        val scenario = ActivityScenario.launch<MainActivity>(intent)
        shows("No revealed notifications yet.")
        // Several nodes carry "Home"; the last one is clicked to leave History.
        compose.onAllNodes(hasText("Home")).onLast().performClick()
        shows("Find a game")
        // Recreation keeps the original launch intent, which must not reopen History.
        scenario.recreate()
        shows("Find a game")
        compose.waitForIdle()
        // Zero History nodes confirms the intent was handled only once.
        assertEquals(0, compose.onAllNodes(hasText("No revealed notifications yet.")).fetchSemanticsNodes().size)
    }
}
