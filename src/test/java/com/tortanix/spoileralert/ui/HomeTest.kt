/*
 * Each test drives MainActivity by visible text and then checks shields, sessions and vault rows
 * through the DAOs. setUp resets the database singleton, installs a synchronous WorkManager,
 * starts SportsServer on a free local port, points SportsApi at it through a system property and
 * marks onboarding done. Every launched scenario is recorded and closed in tearDown, which also
 * stops the server and clears the property. hiding() builds an armed GAME shield for event 403
 * with a chosen time left, and tests that need an active session start from it.
 */
package com.tortanix.spoileralert.ui

import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import android.os.Process
import android.service.notification.StatusBarNotification
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.alert.service.AlertNotifier
import app.alerts.SportsApi
import app.shield.LeagueGameEntity
import app.shield.SessionToken
import app.shield.ShieldEntity
import app.shield.ShieldUtils
import app.shield.SpoilerAlertChecker
import app.shield.VaultEntity
import com.sun.net.httpserver.HttpServer
import com.tortanix.spoileralert.SpoilerAlertApp
import com.tortanix.spoileralert.data.AppDatabase
import com.tortanix.spoileralert.service.InterceptorService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Home's actions from MainActivity, against the stand-in sports server: the database and the screen follow. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class HomeTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<SpoilerAlertApp>()
    /**
     * One hour in milliseconds.
     */
    private val hour = 3_600_000L
    private lateinit var db: AppDatabase
    private lateinit var server: HttpServer

    @Before fun setUp() {
        AppDatabase.instance = null
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        // Port 0 lets the system pick a free port; the real one is read back from server.address.
        server = SportsServer.start(0)
        // Set before anything launches, so the app's first request already goes to the local
        // server.
        System.setProperty(SportsApi.BASE_PROPERTY, "http://127.0.0.1:${server.address.port}")
        // commit() stores the flag before the activity reads it, skipping the first-run screen.
        app.getSharedPreferences("prefs", 0).edit().putBoolean("onboarded", true).commit()
        db = AppDatabase.getInstance(app)
    }

    // Each test's activity is closed after it: an open one keeps its composition (and its clocks)
    // running into the next test, where Compose then never gets idle.
    private val scenarios = mutableListOf<ActivityScenario<MainActivity>>()
    /**
     * Returns the scenario after adding it to the list tearDown closes.
     */
    private fun launch() = ActivityScenario.launch(MainActivity::class.java).also { scenarios += it }

    @After fun tearDown() {
        scenarios.forEach { it.close() }
        server.stop(0)
        System.clearProperty(SportsApi.BASE_PROPERTY)
    }

    private fun shows(text: String) = compose.waitUntilAtLeastOneExists(hasText(text, substring = true), 10_000)
    /**
     * getAllShields returns wrapper rows; only their shield part is compared.
     */
    private fun shields() = runBlocking { db.shieldDao().getAllShields().map { it.shield } }
    /**
     * The !! fails the test at once if the shield was deleted.
     */
    private fun shield(id: Long) = runBlocking { db.shieldDao().getShield(id)!! }
    /**
     * Waits for the text, then scrolls it into view before clicking, since the target may sit
     * below the fold; substring matching lets a partial label such as "Extend hiding until" hit
     * longer text.
     */
    private fun click(text: String) {
        shows(text)
        compose.onNodeWithText(text, substring = true).performScrollTo().performClick()
    }

    /** A game shield hiding now (through the checker) whose auto-disarm time is [minutesLeft] away. */
    private fun hiding(minutesLeft: Long): ShieldEntity = runBlocking {
        val checker = SpoilerAlertChecker(app, db)
        val id = db.shieldDao().insertShield(ShieldEntity(name = "HAW @ BEA", aliasesJson = "[]", kind = "GAME", gameEventId = "403"))
        // Arms through the same path the app uses; the !! fails if the checker declines to arm.
        val armed = checker.checkAndNotify(id, "403", true)!!.shield
        // Refreshes at revision 0 with a time four hours back plus minutesLeft. Per the doc above,
        // the end then lands minutesLeft from now: with minutesLeft 60, the time passed is now
        // minus 3 h and hiding ends at now plus 1 h.
        checker.refreshShield(SessionToken(id, armed.currentSessionId!!, 0), System.currentTimeMillis() - 4 * hour + minutesLeft * 60_000)
        // Re-read so the caller gets the refreshed end time and session.
        shield(id)
    }

    @Test fun featuresTodaysLabelledGame() {
        val now = System.currentTimeMillis()
        // A league game starting now carries the label "Wild Card", which the featured card is
        // expected to show.
        runBlocking { db.getLeagueGamesDao().insertAll(listOf(LeagueGameEntity("950", "nfl", "Owls at Cats", "CAT @ OWL", now, false, "77", "78", "Wild Card", now, null, null))) }
        launch()
        shows("Featured today")
        shows("Wild Card")
    }

    @Test fun followsATeam() {
        launch()
        click("Manage who you follow")
        click("Add a follow")
        click("Hawks")
        click("Follow 1 team")
        // The insert is asynchronous, so the test polls until a TEAM shield with catalog id hawks
        // appears.
        compose.waitUntil(10_000) { shields().any { it.kind == "TEAM" && it.catalogTeamId == "hawks" && it.name == "Hawks" } }
        // Its schedule comes from the sports server into the follow card.
        shows("Following \u00b7 Next: HAW @ BEA")
    }

    @Test fun customFollowFromTheSheetHidesItsKeywords() {
        launch()
        click("Manage who you follow")
        click("Add a follow")
        compose.onNodeWithText("Custom").performClick()
        // hasSetTextAction picks the editable field rather than its label text.
        compose.onNode(hasText("Name") and hasSetTextAction()).performTextInput("Derby day")
        // Comma-separated keywords; the first notification below contains both "north london" and
        // "derby", and the second contains neither.
        compose.onNode(hasText("Keywords") and hasSetTextAction()).performTextInput("derby, north london")
        compose.onNodeWithText("Save").performClick()
        // Arms the new custom shield, which the following line confirms on Home.
        click("Start hiding")
        shows("Following \u00b7 Hiding notifications now")
        val service = Robolectric.buildService(InterceptorService::class.java).create().get()
        val posted = listOf(1 to "North London derby ends 2-1", 2 to "Rain tomorrow").map { (id, text) ->
            val notification = Notification.Builder(app, "news").setSmallIcon(android.R.drawable.ic_dialog_info).setContentTitle("Scores").setContentText(text).build()
            StatusBarNotification("com.chat", "com.chat", id, null, 0, 0, notification, Process.myUserHandle(), null, id.toLong())
                .also { shadowOf(service).addActiveNotification(it) }
        }
        // Off the main thread, which the capture's work needs meanwhile: the wait runs the main looper's tasks.
        val handled = CoroutineScope(Dispatchers.IO).launch { for (sbn in posted) service.handleNotification(sbn, null, null, null) }
        // Each poll idles the main looper so the capture's main-thread work can finish, until the
        // IO job has handled both notifications.
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); handled.isCompleted }
        assertEquals(listOf("North London derby ends 2-1"), runBlocking { db.vaultDao().getUnrevealed() }.map { it.text })
        // Only the unmatched notification, id 2, is still posted.
        assertEquals(listOf(2), service.activeNotifications.map { it.id })
    }

    @Test fun followsAnEventFromFindAGame() {
        launch()
        click("Find a game")
        shows("HAW @ BEA")
        // "Remind me" follows the game without arming it.
        compose.onNodeWithContentDescription("Remind me").performClick()
        shows("HAW @ BEA added")
        val game = shields().single()
        // The single() call above also checks that exactly one shield was made.
        assertEquals(listOf("GAME", "403", false), listOf(game.kind, game.gameEventId, game.armed))
    }

    @Test fun hidesAGameAndHomeShowsItsShield() {
        launch()
        click("Find a game")
        shows("HAW @ BEA")
        click("Hide notifications")
        shows("Hiding notifications for HAW @ BEA")
        // Hiding counts as started only when the shield is armed and has a session.
        compose.waitUntil(10_000) { shields().any { it.gameEventId == "403" && it.armed && it.currentSessionId != null } }
        compose.onNodeWithContentDescription("Back").performClick()
        shows("Hiding now")
        shows("Hiding notifications until")
    }

    @Test fun opensAGameFromFindAGame() {
        launch()
        click("Find a game")
        shows("HAW @ BEA")
        // Several games offer "Open game"; the first is used.
        compose.onAllNodesWithText("Open game")[0].performScrollTo().performClick()
        shows("Game questions")
        shows("ASK ONE THING")
    }

    @Test fun ongoingNotificationOpensHidden() {
        val shield = hiding(minutesLeft = 60)
        runBlocking {
            // The row belongs to the shield's current session, so the ongoing notification counts
            // it.
            db.vaultDao().insert(VaultEntity(shieldId = shield.id, sourcePackage = "chat", sourceAppLabel = "Chat", title = "Score", text = "Hawks win",
                postedAtMillis = System.currentTimeMillis(), notificationKey = "k", ownerSessionId = shield.currentSessionId))
            AlertNotifier.updateNotification(app)
        }
        // single() fails unless exactly one posted notification has FLAG_ONGOING_EVENT set.
        val ongoing = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single { it.flags and Notification.FLAG_ONGOING_EVENT != 0 }
        // Launches with the intent saved in the notification's content PendingIntent, as a tap
        // would, and records the scenario for teardown.
        scenarios += ActivityScenario.launch<MainActivity>(shadowOf(ongoing.contentIntent).savedIntent)
        // Landing with the one hidden row in view proves the tap routes to the Hidden content.
        shows("Stop hiding & reveal 1")
    }

    @Test fun extendsByAnHour() {
        // Ten minutes left before the extend action is used.
        val shield = hiding(minutesLeft = 10)
        launch()
        click("Extend hiding until")
        shows("Extended by 1 hour")
        // The new end must be at least one hour after the end read before extending; endMillis
        // returning null fails the !!.
        compose.waitUntil(10_000) { ShieldUtils.endMillis(shield(shield.id))!! >= ShieldUtils.endMillis(shield)!! + hour }
    }

    @Test fun stopsAndReveals() {
        val shield = hiding(minutesLeft = 60)
        val row = runBlocking {
            db.vaultDao().insert(VaultEntity(shieldId = shield.id, sourcePackage = "chat", sourceAppLabel = "Chat", title = "Score", text = "Hawks win",
                postedAtMillis = System.currentTimeMillis(), notificationKey = "k", ownerSessionId = shield.currentSessionId))
        }
        launch()
        click("Stop & reveal 1 notification")
        shows("Stop hiding notifications for HAW @ BEA?")
        // The dialog's confirm button repeats the trigger's label, so the match is limited to
        // dialog descendants.
        compose.onNode(hasText("Stop & reveal 1 notification") and hasAnyAncestor(isDialog())).performClick()
        shows("Hiding stopped. 1 other alert waiting.")
        // Catch up lists what was revealed; Back returns home.
        shows("Catch up")
        shows("Hawks win")
        compose.onNodeWithContentDescription("Back").performClick()
        shows("Find a game")
        // Stopping disarms the shield, reveals its row and ends its session; all three are
        // checked.
        assertEquals(false, shield(shield.id).armed)
        assertEquals(true, runBlocking { db.vaultDao().getById(row)!!.revealedAtMillis } != null)
        assertEquals(true, runBlocking { db.sessionDao().findSession(shield.currentSessionId!!)!!.endedAtMillis } != null)
    }

    @Test fun followingAGameNeedsACatalogTeamAndMakesItsShieldOnce() = runBlocking {
        val checker = SpoilerAlertChecker(app, db)
        // A game a day ahead, so its alert time is still in the future.
        val start = System.currentTimeMillis() + 24 * hour
        val unknown = LeagueGameEntity("900", "nfl", "Owls at Cats", "CAT @ OWL", start, false, "77", "78", null, 0, null, null)
        // Without a known home id the game gets no alert time.
        assertEquals(null, checker.eligibleAlertTime(unknown, false))
        // The copy differs only in event id and homeEspnId "12", and that alone makes it eligible.
        val known = unknown.copy(eventId = "901", homeEspnId = "12")
        // 600,000 ms is ten minutes before the start.
        assertEquals(start - 600_000, checker.eligibleAlertTime(known, false))
        // The !! fails if following is refused.
        val shield = checker.followGame(known, false)!!
        // Exactly one shield, named with the game's short name.
        assertEquals(listOf("CAT @ OWL"), shields().map { it.name })
        // The game row is stored under the new shield with event id 901.
        assertEquals("901", db.gamesDao().findGame(shield.id, "901")!!.id)
    }
}
