/*
 * Drives a Glance app widget. provideGlance builds four flows: shields, incomplete games starting
 * from four hours ago onward, a count of unrevealed vault rows, and a refresh flow. It combines
 * them into a WidgetState, waits for the first combined value and passes both the flow and that
 * value to the content lambda. updateWidget wraps a raw widget id and asks Glance to update it.
 * notifyDeleted closes that widget's session and deletes its stored preferences state.
 */
package app.shield2

import androidx.room.RoomSQLiteQuery
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.first
import androidx.room.CoroutinesRoom
import kotlinx.coroutines.flow.combine
import android.content.Context
import android.os.Build
import android.util.Log
import app.shield.GameQueryTask
import app.shield.NotificationQueryTask
import com.tortanix.spoileralert.data.AppDatabase
import com.tortanix.spoileralert.data.AppDatabase_Impl
import app.alerts.GameStatusHelper
import java.util.concurrent.CancellationException
import android.os.Trace
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.Tracing
import androidx.glance.session.GlanceSessionManager
import androidx.glance.session.SessionManager
import androidx.glance.GlanceId
import androidx.glance.appwidget.AppWidgetId

/**
 * The constructor argument and layoutRes hold the same value, so a change to one needs the same
 * change to the other.
 */
class WidgetUpdater : androidx.glance.appwidget.GlanceAppWidget(2131427672) {
    val layoutRes: Int = 2131427672

    // Runs widget session blocks.
    val sessionManager: SessionManager = GlanceSessionManager
    override val sizeMode: SizeMode = SizeMode.Single

    // Where the widget state is stored; cleared when a widget is deleted.
    override val stateDefinition: androidx.glance.state.GlanceStateDefinition<*>? = androidx.glance.state.PreferencesGlanceStateDefinition

    companion object {

        @JvmStatic
        suspend fun updateWidget(
            widget: WidgetUpdater,
            context: Context,
            id: Int,
            ) {
            // Async trace sections need API 29 (Q), hence the version check, and Glance's tracing
            // flag gates them further.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && Tracing.enabled.get()) {
                Trace.beginAsyncSection("GlanceAppWidget::update", 0)
            }
            // AppWidgetId wraps the platform int so it can be passed where Glance expects a
            // GlanceId.
            val widgetId = AppWidgetId(id)
            widget.update(context, widgetId)
        }
    }

    /**
     * Loads the widget data, combines it into a [WidgetState] and provides the widget content.
     */
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        val database = AppDatabase.instance(context.applicationContext)
        // Games that started within the last four hours still count.
        val since = System.currentTimeMillis() - 14400000L
        val shields = database.shieldDao().observeShields()
        val gamesDao = database.gamesDao()
        // The query has one bind slot, filled with since. Because of >=, a game starting exactly
        // at since, which is now minus 14400000 ms, is still included.
        val upcomingQuery = RoomSQLiteQuery.acquire("SELECT * FROM games WHERE completed = 0 AND startMillis >= ? ORDER BY startMillis", 1)
        upcomingQuery.bindLong(1, since)
        // Room reruns the query and emits again whenever the games table is invalidated; false
        // means the query is not wrapped in a transaction.
        val upcomingGames = CoroutinesRoom.createFlow(
            database,
            false,
            arrayOf("games"),
            GameQueryTask(gamesDao as app.shield.ExpiryDao, upcomingQuery, 4)
        )
        val vaultDao = database.vaultDao()
        // No bind arguments. The count covers vault rows whose revealedAtMillis is still null.
        val unrevealedQuery = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM vault WHERE revealedAtMillis IS NULL", 0)
        val unrevealedCount = CoroutinesRoom.createFlow(
            database,
            false,
            arrayOf("vault"),
            NotificationQueryTask(vaultDao as app.shield.NotificationDaoImpl, unrevealedQuery, 6)
        )
        val refresh = flow(RefreshFlowBlock(2, null))
        // combine emits only after each of the four flows has produced a value, then again
        // whenever any one of them emits.
        val combined = combine(
            shields, upcomingGames, unrevealedCount, refresh,
            WidgetStateCombiner(5, null)
        )
        // first() suspends until that first combined emission, so the content starts with a ready
        // state. The cast assumes the combiner yields a WidgetState.
        val initial = combined.first() as WidgetState
        GameStatusHelper.A { WidgetContentLambda(combined, initial, context)() }
    }

    suspend fun notifyDeleted(
        context: Context,
        id: Int
    ) {
        val widgetId = AppWidgetId(id)
        // The session key is built from the same id that the store name below uses, so both refer
        // to one widget.
        sessionManager.runWithLock { closeSession("appWidget-${widgetId.appWidgetId}") }
        try {
            // No deletion callback is provided for this widget.
        } catch (e: CancellationException) {
            // Cancellation is not reported.
        } catch (t: Throwable) {
            Log.e("GlanceAppWidget", "Error in user-provided deletion callback", t)
        } finally {
            // Drop the stored state of this widget.
            stateDefinition?.let { definition ->
                androidx.glance.state.GlanceState.deleteStore(context, definition, "appWidget-$id")
            }
        }
    }

}
