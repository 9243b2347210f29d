package app.shield2

import G1.A_2
import M2.F_2
import M2.J_2
import M2.g_2
import M2.z_2
import android.content.Context
import android.os.Build
import android.util.Log
import app.shield.GamesCallable
import app.shield.VaultCallable
import com.tortanix.spoileralert.data.AppDatabase
import com.tortanix.spoileralert.data.AppDatabase_Impl
import app.alerts.D
import java.util.concurrent.CancellationException
import m2.y_2
import q1.E0_2
import q1.H0_2
import q1.I0_2
import q1.I_2
import q1.K_2
import q1.c_2

/**
 * updateWidget starts a session per widget id, observeData supplies the content, and notifyDeleted
 * ends the session and drops the stored state.
 */
class WidgetUpdater {
    val layoutRes: Int = 2131427672

    // Runs widget session blocks.
    val sessionManager: x1.q_2 = x1.r_2.a
    val sizeMode: E0_2 = E0_2.a

    // Where the widget state is stored; cleared when a widget is deleted.
    val stateDefinition: y1.h_2? = y1.h_2.a

    companion object {

        @JvmStatic
        suspend fun updateWidget(
            widget: WidgetUpdater,
            context: Context,
            id: Int,
            ) {
            // The trace mark is made only on Android Q or newer and only while H0_2.a is set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && H0_2.a.get()) {
                I0_2.a.a("GlanceAppWidget::update", 0)
            }
            val widgetId = c_2(id)
            widget.sessionManager.a(K_2(context, widgetId, widget, null, null))
        }
    }

    /**
     * Loads the widget data, combines it into a [WidgetState] and provides the widget content.
     */
    suspend fun observeData(context: Context) {
        val database = AppDatabase.instance(context.applicationContext)
        // Games that started within the last four hours still count.
        val since = System.currentTimeMillis() - 14400000L
        val shields = database.shieldDao().observeAll()
        val gamesDao = database.gamesDao()
        val upcomingQuery = A_2.c("SELECT * FROM games WHERE completed = 0 AND startMillis >= ? ORDER BY startMillis", 1)
        // Binds since to the single ? placeholder; placeholder positions start at 1.
        upcomingQuery.u(since, 1)
        val upcomingGames = l0.c_2.B(
            gamesDao.db as AppDatabase_Impl,
            false,
            arrayOf("games"),
            GamesCallable(gamesDao, upcomingQuery, 4)
        )
        val vaultDao = database.vaultDao()
        // This query has no placeholders, so its argument count is 0.
        val unrevealedQuery = A_2.c("SELECT COUNT(*) FROM vault WHERE revealedAtMillis IS NULL", 0)
        val unrevealedCount = l0.c_2.B(
            vaultDao.db as AppDatabase_Impl,
            false,
            arrayOf("vault"),
            VaultCallable(vaultDao, unrevealedQuery, 6)
        )
        val refresh = F_2(RefreshFlowBlock(2, null))
        val combined = z_2(
            arrayOf<g_2>(shields, upcomingGames, unrevealedCount, refresh),
            WidgetStateCombiner(5, null)
        )
        // The cast throws if the first combined value is not a WidgetState.
        val initial = J_2.h(combined) as WidgetState
        D.A(Q.a_2(-1062823314, WidgetContentLambda(combined, initial, context), true))
    }

    suspend fun notifyDeleted(
        context: Context,
        id: Int
    ) {
        val widgetId = c_2(id)
        sessionManager.a(I_2(widgetId, null))
        try {
            // No deletion callback is provided for this widget.
        } catch (e: CancellationException) {
            // Cancellation is not reported.
        } catch (t: Throwable) {
            Log.e("GlanceAppWidget", "Error in user-provided deletion callback", t)
        } finally {
            // Drop the stored state of this widget.
            stateDefinition?.let { definition ->
                y1.f_2.a.a(context, definition, y_2.n(id))
            }
        }
    }

}
