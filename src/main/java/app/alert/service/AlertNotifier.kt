/*
 * Recomputes the ongoing protection notification from the database on each call: the shields
 * ProtectionTimer finds active at the current time decide whether it is posted or cancelled. Every
 * companion entry point ends in process on the one shared instance, with the application context.
 */
package app.alert.service

import android.app.Application
import android.content.Context
import app.util.ProtectionTimer
import com.tortanix.spoileralert.data.AppDatabase

/**
 * Keeps the ongoing protection notification in step with the database: shown while any shield
 * protects (with the count of notifications it holds), removed when none does.
 */
class AlertNotifier {
    suspend fun process(argument: Context?) {
        val context = argument ?: return
        val database = AppDatabase.getInstance(context)
        val now = System.currentTimeMillis()
        val active = database.shieldDao().getAllShields().filter { ProtectionTimer.isActiveAt(it, now) }
        if (active.isEmpty()) {
            ProtectionNotifier.cancelOngoing(context)
            return
        }
        // Shields without a session are skipped, so the count covers only unrevealed vault items
        // owned by a live session id.
        val hidden = database.vaultDao().getUnrevealedByOwners(active.mapNotNull { it.session?.sessionId }).size
        // The fantasy shield's current session becomes an extra reveal target for Stop, even when
        // that shield is not itself active.
        val fantasy = database.shieldDao().getFantasyShield()?.currentSessionId
        ProtectionNotifier.postOngoing(context, active, hidden, setOfNotNull(fantasy))
    }

    suspend fun notifyReady(application: Application) = process(application)

    companion object {
        @JvmStatic
        val instance = AlertNotifier()

        suspend fun updateNotification(context: Context) = instance.process(context.applicationContext)

        suspend fun refreshAlerts(context: Context) = updateNotification(context)

        suspend fun notify(context: Context) = updateNotification(context)

        suspend fun send(context: Context) = updateNotification(context)

        suspend fun postAlertIfHiddenWorkIsActive(context: Context) = updateNotification(context)
    }
}
