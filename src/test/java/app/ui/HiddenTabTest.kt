/*
 * Drives MainActivity's Hidden and History tabs under Robolectric against the real AppDatabase,
 * which is seeded directly through its DAOs. Before each test, onboarded() sets the onboarded flag
 * and clears the database singleton. After each test, the launched activity is closed and the
 * database file is deleted, so every test starts with an empty store. hide() creates one armed
 * TEAM shield called Falcons on session s1 and attaches the given vault rows. open() launches the
 * activity, waits for that shield's name, then switches tab. Assertions check both the visible
 * text and the vault table.
 */
package app.ui

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.shield.GameEntity
import app.shield.ProtectionSessionEntity
import app.shield.ShieldEntity
import app.shield.VaultEntity
import com.tortanix.spoileralert.data.AppDatabase
import com.tortanix.spoileralert.service.InterceptorService
import com.tortanix.spoileralert.ui.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class HiddenTabTest {
    /**
     * An empty compose rule hosts nothing itself; it attaches to whatever activity
     * ActivityScenario launches.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Lazy, so getInstance first runs after onboarded() has nulled AppDatabase.instance; an eager
     * value is taken at construction, before that reset, and could be the previous test's
     * instance.
     */
    private val db by lazy { AppDatabase.getInstance(context) }
    /**
     * One timestamp per test, shared by the shield, the session and the rows; row post times and
     * reveal times are offsets from it.
     */
    private val now = System.currentTimeMillis()

    @Before fun onboarded() {
        // With the singleton cleared, getInstance opens a new database instead of reusing one
        // whose file the previous test deleted.
        AppDatabase.instance = null
        // commit() writes synchronously, so the flag is stored before the activity starts and
        // reads it, and the first-run "Get started" screen is skipped.
        context.getSharedPreferences("prefs", 0).edit().putBoolean("onboarded", true).commit()
    }

    /**
     * Set by open() and left null by any test that never opens a screen, which is why the teardown
     * uses a safe call.
     */
    private var scenario: ActivityScenario<MainActivity>? = null

    @After fun closeAndDropDatabase() {
        // The activity is closed before its database file is removed.
        scenario?.close()
        context.deleteDatabase("spoiler-alert.db")
    }

    /**
     * Waits up to 10 seconds for any node whose text contains the string, so "3 notifications
     * hidden" also matches inside a longer label; it throws if nothing appears in time.
     */
    private fun shows(text: String) = compose.waitUntilAtLeastOneExists(hasText(text, substring = true), 10_000)

    /** An armed team shield on session s1 and its vault rows; returns the row ids. */
    private fun hide(vararg rows: VaultEntity): List<Long> = runBlocking {
        // Armed at now with currentSessionId s1, so it matches the ownerSessionId every row()
        // carries.
        val id = db.shieldDao().insertShield(ShieldEntity(name = "Falcons", aliasesJson = "[]", kind = "TEAM", armed = true, armedAtMillis = now, currentSessionId = "s1"))
        // The session row ties s1 to the new shield id, so the Hidden tab can group the rows under
        // it.
        db.sessionDao().insertSession(ProtectionSessionEntity("s1", id, "TEAM", "Falcons", now))
        // Each row's placeholder shieldId 0 is replaced with the new id; the returned ids keep
        // argument order, which callers destructure.
        rows.map { db.vaultDao().insert(it.copy(shieldId = id)) }
    }

    /**
     * Builds an unrevealed row by default. Package is "pkg." plus the app label, text is the title
     * plus "!" (so "Final score" displays as "Final score!"), and the notification key reuses the
     * title. postedAtMillis is now minus count, so a row with count 3 is 1 ms older than one with
     * count 2.
     */
    private fun row(app: String, title: String, conversation: String? = null, count: Int = 1, revealedAt: Long? = null) = VaultEntity(
        shieldId = 0, sourcePackage = "pkg.$app", sourceAppLabel = app, title = title, text = "$title!", postedAtMillis = now - count,
        notificationKey = title, conversation = conversation, messageCount = count, ownerSessionId = "s1", revealedAtMillis = revealedAt,
    )

    private fun open(tab: String) {
        scenario = ActivityScenario.launch(MainActivity::class.java)
        shows("Falcons")
        // Waiting for "Falcons" first makes sure the seeded shield has loaded before the tab is
        // clicked.
        compose.onNodeWithText(tab).performClick()
    }

    @Test fun hiddenTabGroupsBySessionAndConversationAndRevealsTheSession() {
        // Three rows on session s1: two in the "Team chat" conversation of Chat with message
        // counts 2 and 3, and one News row.
        hide(row("Chat", "Ann", "Team chat", 2), row("Chat", "Bob", "Team chat", 3), row("News", "Final score"))
        open("Hidden")
        // The headline counts rows (3), not the five messages behind the two chat rows.
        shows("3 notifications hidden")
        shows("Chat \u00b7 3 hidden")
        shows("from News")
        // The one button reveals the whole session, including the News row that sits outside the
        // conversation.
        compose.onNodeWithText("Stop hiding & reveal 3").performClick()
        shows("3 revealed. Hiding stopped for this group.")
        // Checks the table as well as the snackbar: all three rows must carry a reveal time.
        assertEquals(3, runBlocking { db.vaultDao().observeAll().first().count { it.revealedAtMillis != null } })
    }

    @Test fun revealingAnItemMovesItToHistoryAndOpensItsSource() {
        // Destructures the single id returned for the one row.
        val (id) = hide(row("News", "Final score"))
        // Registers a content intent under the row id in the same map InterceptorService fills
        // when it hides a notification; "Open in News" is expected to send it.
        InterceptorService.contentIntents[id] =
            PendingIntent.getActivity(context, 0, Intent("test.OPEN_SOURCE"), PendingIntent.FLAG_IMMUTABLE)
        open("Hidden")
        compose.onNodeWithText("Open").performClick()
        compose.onNodeWithText("Reveal this").performClick()
        shows("Open in News")
        compose.onNodeWithText("Open in News").performClick()
        // Robolectric records activity starts on the application's shadow; the action proves the
        // stored PendingIntent was the one sent.
        assertEquals("test.OPEN_SOURCE", shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity.action)
        // The reveal must also be written to the row, not only shown.
        assertNotNull(runBlocking { db.vaultDao().getById(id) }!!.revealedAtMillis)
        compose.onNodeWithContentDescription("Back").performClick()
        compose.onNodeWithText("History").performClick()
        // After revealing, the row appears on the History tab with its text.
        shows("Final score!")
    }

    @Test fun clearingHistoryEmptiesIt() {
        // Seeded already revealed, so it starts on History rather than Hidden.
        hide(row("News", "Final score", revealedAt = now))
        open("History")
        shows("Final score!")
        compose.onNodeWithText("Clear history").performClick()
        // The dialog's confirm button has the same label as the button that opened it; limiting
        // the match to a dialog descendant avoids a two-node match failure.
        compose.onNode(hasText("Clear history") and hasAnyAncestor(isDialog())).performClick()
        shows("No revealed notifications yet.")
        // The rows must be deleted from the table too, not just dropped from the list on screen.
        compose.waitUntil(10_000) { runBlocking { db.vaultDao().observeAll().first() }.isEmpty() }
    }

    @Test fun historyOlderThanAYearAndAbandonedGameShieldsArePurgedAtStart() {
        // One year in milliseconds: 365 × 86,400,000 = 31,536,000,000.
        val year = 365L * 24 * 60 * 60 * 1000
        // One row was revealed a minute more than a year ago and one a minute less, putting the
        // purge cutoff between them.
        val (old, recent) = hide(row("News", "Old", revealedAt = now - year - 60_000), row("News", "New", revealedAt = now - year + 60_000))
        val game = runBlocking {
            // An unarmed GAME shield for event g1 whose game row carries a time a year back,
            // making it the abandoned case the purge should remove.
            db.shieldDao().insertShield(ShieldEntity(name = "Cup final", aliasesJson = "[]", kind = "GAME", gameEventId = "g1")).also {
                db.gamesDao().insertAll(listOf(GameEntity("g1", it, "Cup final", "CUP", now - year, true, now)))
            }
        }
        open("History")
        shows("New!")
        // The purge runs asynchronously at launch, so the test polls until both the old row and
        // the game shield are gone.
        compose.waitUntil(10_000) { runBlocking { db.vaultDao().getById(old) == null && db.shieldDao().getShield(game) == null } }
        // The row inside the year survives, so the cutoff is not simply "any revealed row".
        assertNotNull(runBlocking { db.vaultDao().getById(recent) })
        assertNull(runBlocking { db.vaultDao().getById(old) })
    }
}
