package app.shield2

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.util.concurrent.TimeUnit
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.shield.GameEntity
import app.shield.ProtectionSessionEntity
import app.shield.ShieldEntity
import com.tortanix.spoileralert.data.AppDatabase
import com.tortanix.spoileralert.widget.SpoilerWidgetReceiver
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAppWidgetManager
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class WidgetTest {
    private fun texts(view: View?): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Lets the Glance session (a WorkManager job on the main looper, whose clock moves on) render until [expected] shows. */
    private fun awaitShown(manager: ShadowAppWidgetManager, widgetId: Int, vararg expected: String): List<String> {
        var shown = emptyList<String>()
        repeat(300) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            shown = texts(manager.getViewFor(widgetId))
            if (shown.containsAll(expected.toList())) return shown
            Thread.sleep(100)
        }
        return shown
    }

    @Test
    fun placedWidgetShowsNextGameThenTheArmedShield() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        AppDatabase.instance = null
        val db = AppDatabase.getInstance(context)
        val now = System.currentTimeMillis()
        val shield = ShieldEntity(name = "Eagles", aliasesJson = "[]", kind = "TEAM")
        val id = runBlocking {
            db.shieldDao().insertShield(shield).also {
                db.gamesDao().insertAll(listOf(GameEntity("g1", it, "Eagles at Giants", "PHI @ NYG", now + 3_600_000, false, now)))
            }
        }
        val manager = shadowOf(AppWidgetManager.getInstance(context))
        val info = AppWidgetProviderInfo().apply { provider = ComponentName(context, SpoilerWidgetReceiver::class.java) }
        manager.addInstalledProvider(info)
        val widgetId = manager.createWidget(SpoilerWidgetReceiver::class.java, androidx.glance.appwidget.R.layout.glance_default_loading_layout)
        manager.putWidgetInfo(widgetId, info)
        var shown = awaitShown(manager, widgetId, "Next game", "Eagles at Giants")
        assertTrue(shown.toString(), shown.containsAll(listOf("Next game", "Eagles at Giants")))

        // Arming the shield in the database turns the placed widget to the armed state.
        runBlocking {
            db.sessionDao().insertSession(ProtectionSessionEntity("s1", id, "TEAM", "Eagles", now))
            db.shieldDao().insertShieldUpdate(shield.copy(id = id, armed = true, armedAtMillis = now - 60_000, currentSessionId = "s1"))
        }
        shown = awaitShown(manager, widgetId, "Hiding spoilers", "Eagles")
        assertTrue(shown.toString(), shown.containsAll(listOf("Hiding spoilers", "Eagles")))
    }
}
