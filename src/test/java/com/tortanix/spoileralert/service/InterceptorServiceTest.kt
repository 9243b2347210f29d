/*
 * Feeds StatusBarNotifications straight into InterceptorService.handleNotification under
 * Robolectric and checks which go to the vault and which stay posted. setUp resets the database
 * singleton, installs a synchronous WorkManager, inserts a Lakers TEAM shield and arms it through
 * SpoilerAlertChecker, and only then builds the service. post() registers each notification as
 * active on the service's shadow before handing it over, so hiding shows up as a drop in
 * activeNotifications. The last test runs the check-in worker and its "+1 hour" action to check
 * that hiding continues after the session is extended.
 */
package com.tortanix.spoileralert.service

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Person
import android.content.Intent
import android.os.Looper
import android.os.Process
import android.service.notification.StatusBarNotification
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import app.alert.service.ProtectionNotifier
import app.shield.SessionToken
import app.shield.ShieldEntity
import app.shield.ShieldUtils
import app.shield.SpoilerAlertChecker
import com.tortanix.spoileralert.SpoilerAlertApp
import com.tortanix.spoileralert.data.AppDatabase
import com.tortanix.spoileralert.domain.Alias
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InterceptorServiceTest {
    private val app = ApplicationProvider.getApplicationContext<SpoilerAlertApp>()
    private lateinit var db: AppDatabase
    private lateinit var service: InterceptorService
    private var shieldId = 0L

    @Before
    fun setUp() = runBlocking {
        AppDatabase.instance = null
        // SynchronousExecutor runs enqueued work on the calling thread, so work enqueued by the
        // checker or the service finishes inside the call that enqueued it.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        db = AppDatabase.getInstance(app)
        shieldId = db.shieldDao().insertShield(ShieldEntity(name = "Lakers", aliasesJson = ShieldUtils.encodeAliases(listOf(Alias("lakers"))), kind = "TEAM"))
        // Arms the shield and opens its session; the last test reads that session back through
        // currentSessionId.
        SpoilerAlertChecker(app, db).checkAndNotify(shieldId, null, true)
        service = Robolectric.buildService(InterceptorService::class.java).create().get()
    }

    /**
     * The id doubles as notification id, PendingIntent request code, message time and post time.
     * With a conversation, the text is a single MessagingStyle message from Bob under that
     * conversation title; without one, it is plain content text.
     */
    private fun post(id: Int, text: String, conversation: String? = null, pkg: String = "com.chat"): StatusBarNotification {
        val builder = Notification.Builder(app, "news").setSmallIcon(android.R.drawable.ic_dialog_info).setContentTitle("Scores")
            .setContentIntent(PendingIntent.getActivity(app, id, Intent(), PendingIntent.FLAG_IMMUTABLE))
        if (conversation == null) builder.setContentText(text) else builder.setStyle(
            Notification.MessagingStyle(Person.Builder().setName("Me").build()).setConversationTitle(conversation)
                .addMessage(text, id.toLong(), Person.Builder().setName("Bob").build()),
        )
        // Arguments: package, op package, id, no tag, uid 0, pid 0, the notification, the current
        // user, no override group key, post time.
        val sbn = StatusBarNotification(pkg, pkg, id, null, 0, 0, builder.build(), Process.myUserHandle(), null, id.toLong())
        // Registered as active first, so the service has something to cancel and the test can
        // count what remains.
        shadowOf(service).addActiveNotification(sbn)
        runBlocking { service.handleNotification(sbn, null, null, null) }
        return sbn
    }

    /**
     * Only unrevealed rows, so every assertion sees what is currently hidden.
     */
    private fun vault() = runBlocking { db.vaultDao().getUnrevealed() }

    @Test
    fun spoilerForAnArmedTeamMovesToTheVault() {
        post(1, "Lakers win 102-99")
        assertEquals(listOf("Lakers win 102-99"), vault().map { it.text })
        // The matched notification is cancelled, not just copied.
        assertEquals(0, service.activeNotifications.size)
        // The content intent is stored under the new vault row's id, the key the Hidden tab's
        // "Open in" uses.
        assertTrue(InterceptorService.contentIntents.containsKey(vault().single().id))
    }

    @Test
    fun unrelatedNotificationStays() {
        post(1, "Rain tomorrow")
        assertEquals(emptyList<Any>(), vault())
        assertEquals(1, service.activeNotifications.size)
    }

    @Test
    fun conversationSecondMessageJoinsTheFirst() {
        post(1, "Lakers up by 10", conversation = "Hoops")
        post(2, "Lakers win!", conversation = "Hoops")
        val row = vault().single()
        // Two posts in one conversation merge into one row: sender-prefixed lines joined by a
        // newline, with messageCount 2, and both notifications are removed.
        assertEquals("Bob: Lakers up by 10\nBob: Lakers win!" to 2, row.text to row.messageCount)
        assertEquals(0, service.activeNotifications.size)
    }

    @Test
    fun fantasyAppIsHiddenWholeUnderTheFantasySession() {
        // commit() stores the fantasy package list before the post is handled.
        app.getSharedPreferences("prefs", 0).edit().putStringSet("fantasyPackages", setOf("com.fantasy")).commit()
        // The text names no team, so only the fantasy rule can hide it.
        post(1, "Your lineup scored 88 points", pkg = "com.fantasy")
        // A fantasy shield must exist after handling; its current session is expected to own the
        // row.
        val fantasy = runBlocking { db.shieldDao().getFantasyShield()!! }
        assertEquals(fantasy.currentSessionId, vault().single().ownerSessionId)
        assertEquals(0, service.activeNotifications.size)
    }

    @Test
    fun oneMoreHourEarlyInTheSessionKeepsHiding() {
        val shield = runBlocking { db.shieldDao().getShield(shieldId)!! }
        // The token pins shield, current session and revision, so the worker acts on this exact
        // session.
        val token = SessionToken(shieldId, shield.currentSessionId!!, shield.sessionRevision)
        // Runs CheckInWorker directly, and it posts the check-in notification under
        // checkInId(shieldId).
        runBlocking { TestListenableWorkerBuilder<CheckInWorker>(app).setInputData(ProtectionNotifier.inputFor(token)).build().doWork() }
        val checkIn = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(ProtectionNotifier.checkInId(shieldId))
        // "+1 hour" minutes after arming: the new deadline is five hours away, the arm time one hour ahead.
        checkIn.actions[1].actionIntent.send()
        // Sending the action only queues its handling; the loop polls for up to 5 seconds until
        // sessionRevision changes, idling the main looper on each pass so queued main-thread work
        // can run.
        val deadline = System.currentTimeMillis() + 5_000
        while (runBlocking { db.shieldDao().getShield(shieldId)!! }.sessionRevision == shield.sessionRevision && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
        // Posted after the extension, the spoiler must still be hidden.
        post(1, "Lakers win 102-99")
        assertEquals(listOf("Lakers win 102-99"), vault().map { it.text })
    }
}
