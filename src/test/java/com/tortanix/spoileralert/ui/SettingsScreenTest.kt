/*
 * Opens Settings from MainActivity and checks that preferences are stored and survive a relaunch,
 * that the licence viewer and history clearing work, and that the debug tools report their
 * results. setUp clears the database singleton, resets AndroidViewModelFactory's cached instance
 * by reflection and installs a synchronous WorkManager. openSettings marks onboarding done,
 * launches, waits for the History tab and opens Settings through its content description. It
 * returns the scenario so each test closes it with use. click scrolls the first scrollable
 * container to a node before clicking it, so rows further down the settings list can be reached.
 */
package com.tortanix.spoileralert.ui

import app.ui.SettingsValue

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.os.Process
import android.service.notification.StatusBarNotification
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.shield.ShieldEntity
import app.shield.VaultEntity
import app.shield.ShieldUtils
import com.tortanix.spoileralert.data.AppDatabase
import com.tortanix.spoileralert.domain.Alias
import com.tortanix.spoileralert.service.InterceptorService
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * A getter, so each use fetches the preferences again from the current context.
     */
    private val prefs get() = context.getSharedPreferences("prefs", 0)

    @Before fun setUp() {
        AppDatabase.instance = null
        // AndroidViewModelFactory keeps the first test's Application for every later view model.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
    }

    private fun shows(text: String) = compose.waitUntilAtLeastOneExists(hasText(text, substring = true), 10_000)
    private fun click(text: String) {
        // Scrolling to the node first lets the click reach rows that are not yet composed or on
        // screen.
        compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText(text))
        compose.onNodeWithText(text).performClick()
    }

    private fun openSettings(): ActivityScenario<MainActivity> {
        prefs.edit().putBoolean("onboarded", true).commit()
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        // The History tab label shows the main screen is up before Settings is opened.
        compose.waitUntilAtLeastOneExists(hasText("History"), 10_000)
        compose.onNodeWithContentDescription("Settings").performClick()
        shows("Reliability")
        return scenario
    }

    @Test fun onboardingIsAskedOnceAndRemembered() {
        // use closes the activity after the block, so the second launch starts fresh and reads
        // only the stored flag.
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithText("Get started").performClick()
            shows("History")
            compose.waitForIdle()
        }
        assertEquals(true, prefs.getBoolean("onboarded", false))
        ActivityScenario.launch(MainActivity::class.java).use {
            shows("History")
            // On the second launch the onboarding button must not appear at all.
            assertEquals(0, compose.onAllNodes(hasText("Get started")).fetchSemanticsNodes().size)
        }
    }

    @Test fun defaultsThenEachSettingIsKeptAfterRestart() {
        // A launcher activity labelled "Fantasy League" for com.fantasy gives the fantasy picker
        // exactly one app to list.
        val app = ActivityInfo().apply {
            packageName = "com.fantasy"; name = "Main"; nonLocalizedLabel = "Fantasy League"
            applicationInfo = ApplicationInfo().apply { packageName = "com.fantasy" }
        }
        shadowOf(context.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), ResolveInfo().apply { activityInfo = app },
        )
        // Defaults read from empty preferences: false, 4, true.
        assertEquals(SettingsValue(false, 4, true), SettingsValue(prefs))
        openSettings().use { scenario ->
            compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasSetTextAction())
            // Typing 6 replaces the 4, and toggling the pre-game prompt switch below turns the
            // third value false, giving SettingsValue(false, 6, false).
            compose.onNode(hasSetTextAction()).performTextReplacement("6")
            click("Ask 10 minutes before a followed event starts")
            compose.waitForIdle()
            scenario.onActivity { assertEquals(SettingsValue(false, 6, false), it.viewModel.settings.value) }
            // Text that is not a whole number of hours is not stored.
            compose.onNode(hasSetTextAction()).performTextReplacement("0")
            // The label counts chosen fantasy apps: 0 before selecting, 1 after.
            click("Fantasy apps (0)")
            shows("Fantasy League")
            compose.onNodeWithText("Fantasy League").performClick()
            compose.onNodeWithText("\u2190 Back to settings").performClick()
            compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText("Fantasy apps (1)"))
        }
        openSettings().use {
            compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasSetTextAction())
            // After relaunch the field still shows 6, so the "0" entered earlier was never stored.
            compose.onNode(hasSetTextAction() and hasText("6")).assertExists()
            // Read from preferences directly, with true as the fallback, so false can only come
            // from the stored toggle.
            assertFalse(prefs.getBoolean("pregamePromptsEnabled", true))
            click("Fantasy apps (1)")
            // The fantasy choice is stored as the package name.
            it.onActivity { a -> assertEquals(setOf("com.fantasy"), a.viewModel.settings.value.fantasyPackages) }
        }
    }

    @Test fun aboutOpensALicenceAndClearsTheRevealedHistory() {
        val vault = AppDatabase.getInstance(context).vaultDao()
        runBlocking {
            // One row revealed at time 5 and one unrevealed; the template gives them distinct
            // keys, "k5" and "knull".
            for (revealed in listOf(5L, null)) {
                vault.insert(VaultEntity(shieldId = 1, sourcePackage = "chat", sourceAppLabel = "Chat", title = "t", text = "x", postedAtMillis = 1, notificationKey = "k$revealed", revealedAtMillis = revealed))
            }
        }
        openSettings().use {
            click("Open-source licenses & artwork")
            compose.onNodeWithText("Kotlin standard library").performClick()
            shows("Apache License")
            shows("Version 2.0, January 2004")
            // Done is clicked twice to back out of the licence view before returning to the
            // settings list.
            compose.onNodeWithText("Done").performClick()
            compose.onNodeWithText("Done").performClick()
            click("Clear revealed history")
            compose.onNodeWithText("Clear history").performClick()
            // Only the revealed row goes; the hidden one stays.
            compose.waitUntil(10_000) { compose.waitForIdle(); runBlocking { vault.observeAll().first() }.size == 1 }
        }
        // The surviving row is the unrevealed one.
        assertEquals(listOf<Long?>(null), runBlocking { vault.observeAll().first() }.map { it.revealedAtMillis })
    }

    @Test fun debugToolsShowTheirResults() {
        val db = AppDatabase.getInstance(context)
        runBlocking {
            // The Falcons shield starts unarmed with alias "falcons".
            db.shieldDao().insertShield(ShieldEntity(name = "Falcons", aliasesJson = ShieldUtils.encodeAliases(listOf(Alias("falcons"))), kind = "TEAM"))
        }
        openSettings().use {
            click("Debug tools")
            click("Test grace seal")
            // With nothing armed yet, the grace seal reports that there is nothing to act on.
            shows("No armed shield \u2014 arm one first")
            // The fake alert arms the Falcons shield, posts on the debug channel and waits for the
            // listener to hide it; here the listener is handed the posted notification.
            click("Fake ESPN score alert (Falcons)")
            shows("Fake alert posted")
            val manager = context.getSystemService(NotificationManager::class.java)!!
            // Polls until a notification on the debug_fake channel is posted.
            compose.waitUntil(15_000) { compose.waitForIdle(); manager.activeNotifications.any { it.notification.channelId == "debug_fake" } }
            // single() fails unless exactly one active notification has id 55555.
            val posted = manager.activeNotifications.single { it.id == 55555 }.notification
            // "android.text" is the extras key Notification uses for the content text.
            assertEquals("Falcons win a thriller", posted.extras.getString("android.text"))
            // Robolectric's post time runs on its own clock; the listener sees a wall-clock one.
            val sbn = StatusBarNotification(context.packageName, null, 55555, null, 0, 0, posted, Process.myUserHandle(), null, System.currentTimeMillis())
            val service = Robolectric.buildService(InterceptorService::class.java).create().get()
            // Handing the notification to a freshly built service stands in for the system
            // delivering it.
            runBlocking { service.handleNotification(sbn, null, null, null) }
            shows("Fake alert hidden")
            click("Test grace seal")
            // Once the fake alert has armed Falcons, the grace seal schedules for that shield.
            shows("Scheduled for Falcons \u2014 grace seal fires in ~5s")
        }
    }
}
