/*
 * Drives shield protection through its workers, notifications and notification actions under
 * Robolectric, with WorkManager on a synchronous executor and a fresh database for each test.
 * Helpers arm a shield through SpoilerAlertChecker, build a SessionToken from its current session
 * and revision, and run a worker with that token as its input. The tests then fire a notification
 * action's PendingIntent and poll until the receiver's background work shows in the shadow
 * notification manager or in the database. The flows covered are the pre-game prompt, reveal and
 * extend from the check-in, auto-disarm at the end of the grace period, and extending a game that
 * is still live at its deadline.
 */
package app.shield

import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import app.alert.service.ProtectionNotifier
import app.ui.ActionTokenStore
import com.tortanix.spoileralert.SpoilerAlertApp
import com.tortanix.spoileralert.notifications.shieldIntentToken
import com.tortanix.spoileralert.data.AppDatabase
import com.tortanix.spoileralert.schedule.PregamePromptWorker
import androidx.work.workDataOf
import com.tortanix.spoileralert.service.AutoDisarmWorker
import com.tortanix.spoileralert.service.CheckInWorker
import com.tortanix.spoileralert.service.EventCompletionWorker
import app.alerts.SportsApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProtectionJobsTest {
    private val app = ApplicationProvider.getApplicationContext<SpoilerAlertApp>()
    private val hour = 3_600_000L
    private lateinit var db: AppDatabase
    private lateinit var checker: SpoilerAlertChecker

    @Before
    fun setUp() {
        AppDatabase.instance = null
        // The synchronous executor runs work as soon as it is enqueued, so scheduled jobs take
        // effect inside the test without waiting.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        db = AppDatabase.getInstance(app)
        checker = SpoilerAlertChecker(app, db)
    }

    private fun newShield(): Long = runBlocking { db.shieldDao().insertShield(ShieldEntity(name = "Lakers", aliasesJson = "[]", kind = "GAME")) }

    /**
     * Arms a new shield through checkAndNotify and then reads it back, so the returned entity
     * carries the session id and revision set during arming.
     */
    private fun armed(): ShieldEntity = runBlocking { newShield().also { checker.checkAndNotify(it, null, true) }.let { db.shieldDao().getShield(it)!! } }

    private fun shield(id: Long) = runBlocking { db.shieldDao().getShield(id)!! }

    private fun session(id: String) = runBlocking { db.sessionDao().findSession(id)!! }

    /**
     * A token matches only while the shield keeps both this session and this revision, so any
     * later change to either makes it stale.
     */
    private fun token(shield: ShieldEntity) = SessionToken(shield.id, shield.currentSessionId!!, shield.sessionRevision)

    private fun posted(id: Int): Notification? = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(id)

    /**
     * The reified type lets a test name the worker class, and the input is the token encoded by
     * ProtectionNotifier.inputFor.
     */
    private inline fun <reified W : androidx.work.CoroutineWorker> runWorker(token: SessionToken) =
        runBlocking { TestListenableWorkerBuilder<W>(app).setInputData(ProtectionNotifier.inputFor(token)).build().doWork() }

    /** Delivers broadcasts until [done] holds (receivers finish on a background coroutine). */
    private fun <T> awaitValue(read: () -> T, done: (T) -> Boolean): T {
        // The loop runs up to 200 rounds of 25 ms, about five seconds. Each round idles the main
        // looper so queued broadcasts are delivered, then checks the value.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            read().let { if (done(it)) return it }
            Thread.sleep(25)
        }
        error("condition not reached")
    }

    private fun checkIn(shield: ShieldEntity): Notification {
        assertEquals(ListenableWorker.Result.success(), runWorker<CheckInWorker>(token(shield)))
        // The check-in notification is posted under an id derived from the shield, so it can be
        // read back directly.
        return posted(ProtectionNotifier.checkInId(shield.id))!!
    }

    @Test
    fun pregamePromptArmsTheGamesShield() {
        val id = newShield()
        // The game starts ten minutes from now (600,000 ms).
        runBlocking { db.gamesDao().insertAll(listOf(GameEntity("e1", id, "Lakers at Celtics", "LAL @ BOS", System.currentTimeMillis() + 600_000, false, 0))) }
        val prompt = runBlocking {
            TestListenableWorkerBuilder<PregamePromptWorker>(app).setInputData(workDataOf("eventId" to "e1", "shieldId" to id)).build().doWork()
            posted(ProtectionNotifier.pregamePromptId(id))!!
        }
        // The prompt's first action arms the shield.
        prompt.actions[0].actionIntent.send()
        val ongoing = awaitValue({ posted(ProtectionNotifier.ONGOING_ID) }) { it != null }!!
        assertTrue(ongoing.extras.getString(Notification.EXTRA_TITLE)!!.contains("Lakers"))
        // Arming opens a session that has no end time yet.
        assertNull(session(shield(id).currentSessionId!!).endedAtMillis)
        // Its Stop action carries the action token MainActivity checks and the session to reveal.
        val stop = shadowOf(ongoing.actions[0].actionIntent).savedIntent
        // The Stop intent must carry the same token that the store returns, along with a token
        // that matches the shield's current session and revision.
        assertEquals(ActionTokenStore.getOrCreateActionToken(app), stop.getStringExtra("notificationActionToken"))
        assertEquals(token(shield(id)), shieldIntentToken(stop))
        // Arming schedules exactly one unique auto-disarm job for this shield.
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("autodisarm-$id").get().size)
        // After arming, the pre-game prompt is removed.
        awaitValue({ posted(ProtectionNotifier.pregamePromptId(id)) }) { it == null }
    }

    @Test
    fun checkInAsksToRevealOrExtend() {
        val shield = armed()
        // The order of the actions matters: the tests below use index 0 for Reveal and index 1 for
        // the extra hour.
        assertEquals(listOf("Reveal", "+1 hour"), checkIn(shield).actions.map { it.title.toString() })
        // A stale token (a later revision) asks nothing.
        runWorker<CheckInWorker>(token(shield).copy(revision = 9))
        assertEquals(1, shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.count { it.actions?.size == 2 })
    }

    @Test
    fun revealAfterCheckIn() {
        val shield = armed()
        val row = runBlocking {
            db.vaultDao().insert(VaultEntity(shieldId = shield.id, sourcePackage = "news", sourceAppLabel = "News", title = "t", text = "Lakers win",
                postedAtMillis = 1, notificationKey = "k", captureSessionId = shield.currentSessionId, ownerSessionId = shield.currentSessionId))
        }
        checkIn(shield).actions[0].actionIntent.send()
        // The ongoing notification disappearing is the signal that the reveal has finished.
        awaitValue({ posted(ProtectionNotifier.ONGOING_ID) }) { it == null }
        assertEquals("EXPLICIT_REVEAL", session(shield.currentSessionId!!).endReason)
        assertFalse(shield(shield.id).armed)
        // The captured row owned by the session now has a reveal time.
        assertNotNull(runBlocking { db.vaultDao().getById(row) }!!.revealedAtMillis)
    }

    @Test
    fun oneMoreHourAfterCheckIn() {
        val shield = armed()
        checkIn(shield).actions[1].actionIntent.send()
        // The check-in notification is removed once the extension has been applied.
        awaitValue({ posted(ProtectionNotifier.checkInId(shield.id)) }) { it == null }
        val extended = shield(shield.id)
        assertTrue(extended.armed && extended.sessionRevision == shield.sessionRevision + 1)
        // The check-in runs right after arming, so the old end is still in the future and the new
        // end is that end plus one hour. The revision step means older tokens no longer match.
        assertEquals(ShieldUtils.endMillis(shield)!! + hour, ShieldUtils.endMillis(extended))
    }

    @Test
    fun autoDisarmAtGraceEnd() = runBlocking {
        val shield = armed()
        val now = System.currentTimeMillis()
        // Auto-disarm time half an hour ago: the check-in is due at once, the disarm only at the grace end.
        val inGrace = checker.refreshShield(token(shield), now - 4 * hour - hour / 2)!!
        awaitValue({ posted(ProtectionNotifier.checkInId(shield.id)) }) { it != null }
        // Running the disarm worker during the grace period leaves the shield armed.
        runWorker<AutoDisarmWorker>(inGrace)
        assertTrue(shield(shield.id).armed)
        // Grace end passed: the scheduled disarm runs now.
        val pastGrace = checker.refreshShield(inGrace, now - 6 * hour)!!
        // The rescheduled disarm runs at once on the synchronous executor and posts the disarmed
        // notification.
        awaitValue({ posted(ProtectionNotifier.disarmedId(shield.id)) }) { it != null }
        assertFalse(shield(shield.id).armed)
        assertEquals("EXPIRED", session(pastGrace.sessionId).endReason)
    }

    @Test
    fun gameStillOnAtTheDeadlineIsExtended() {
        val server = SportsServer.start(0)
        System.setProperty(SportsApi.BASE_PROPERTY, "http://127.0.0.1:${server.address.port}")
        try {
            // The stand-in server's epl game 402 is in its 67th minute.
            val id = runBlocking { db.shieldDao().insertShield(ShieldEntity(name = "City", aliasesJson = "[]", kind = "GAME", gameEventId = "402")) }
            val now = System.currentTimeMillis()
            runBlocking {
                db.gamesDao().insertAll(listOf(GameEntity("402", id, "City v United", "CIT v UNI", now, false, 0)))
                db.leagueGamesDao.insertAll(listOf(LeagueGameEntity("402", "epl", "City v United", "CIT v UNI", now, false, "359", "360", null, 0, null, null)))
                // Arms the game shield while the league row links event 402 to epl.
                checker.checkAndNotify(id, null, true)
            }
            val shield = shield(id)
            // The game is still in progress when the deadline check runs, so protection is pushed
            // one hour later.
            assertEquals(ListenableWorker.Result.success(), runWorker<EventCompletionWorker>(token(shield)))
            assertEquals(ShieldUtils.endMillis(shield)!! + hour, ShieldUtils.endMillis(shield(id)))
        } finally {
            server.stop(0)
            System.clearProperty(SportsApi.BASE_PROPERTY)
        }
    }
}
