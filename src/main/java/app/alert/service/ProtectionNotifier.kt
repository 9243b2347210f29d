package app.alert.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.work.Data
import app.shield.DisarmOutcome
import app.shield.ProtectionPolicy
import app.shield.RevealOutcome
import app.shield.RevealSelection
import app.shield.SessionToken
import app.shield.ShieldEntity
import app.shield.ShieldWithSession
import app.ui.ActionTokenStore
import com.tortanix.spoileralert.notifications.putShieldRequest
import com.tortanix.spoileralert.schedule.ArmShieldReceiver
import com.tortanix.spoileralert.schedule.ExtendShieldReceiver
import com.tortanix.spoileralert.schedule.RevealShieldReceiver

/**
 * The protection notifications: the ongoing one while shields protect, the check-in at the
 * auto-disarm time (reveal / one more hour) and the note that a protection ended. Every action that
 * opens the app carries the action token MainActivity checks; the token of a session travels as
 * shieldId / protectionSession / protectionRevision, in intents (with the sessions to reveal, see
 * putShieldRequest) and in worker input alike.
 */
object ProtectionNotifier {
    const val CHANNEL_PROTECTION = "protection"
    const val CHANNEL_CHECK_IN = "check_in"
    const val ONGOING_ID = 1000
    const val ACTION_REVEAL = "com.tortanix.spoileralert.REVEAL_SHIELD"
    const val ACTION_EXTEND = "com.tortanix.spoileralert.EXTEND_SHIELD"
    private const val MAIN_ACTIVITY = "com.tortanix.spoileralert.ui.MainActivity"

    fun checkInId(shieldId: Long): Int = 20000 + (shieldId % 10000).toInt()

    fun disarmedId(shieldId: Long): Int = 30000 + (shieldId % 10000).toInt()

    /** Worker input for one session (and its game, if any). */
    fun inputFor(token: SessionToken, eventId: String? = null): Data = Data.Builder()
        .putLong("shieldId", token.shieldId)
        .putString("protectionSession", token.sessionId)
        .putLong("protectionRevision", token.revision)
        .apply { if (eventId != null) putString("eventId", eventId) }
        .build()

    fun dataFor(token: SessionToken): Data = inputFor(token)

    /** The user's per-app settings: excluded apps and the fantasy apps hidden whole. */
    fun policy(context: Context): ProtectionPolicy {
        val prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE)
        return ProtectionPolicy(
            excludedPackages = prefs.getStringSet("excludedPackages", emptySet()).orEmpty(),
            fantasyPackages = prefs.getStringSet("fantasyPackages", emptySet()).orEmpty(),
            ownPackage = context.packageName,
        )
    }

    private fun manager(context: Context): NotificationManager {
        val manager = context.getSystemService(NotificationManager::class.java)!!
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL_PROTECTION, "Protection", NotificationManager.IMPORTANCE_LOW))
            manager.createNotificationChannel(NotificationChannel(CHANNEL_CHECK_IN, "Check-ins", NotificationManager.IMPORTANCE_DEFAULT))
        }
        return manager
    }

    private fun builder(context: Context, channel: String): Notification.Builder =
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) Notification.Builder(context, channel) else @Suppress("DEPRECATION") Notification.Builder(context))
            .setSmallIcon(android.R.drawable.ic_lock_idle_lock)

    /** Opens MainActivity with [action] and the app's action token. */
    private fun openApp(context: Context, requestCode: Int, action: String?, extras: Intent.() -> Unit = {}): PendingIntent {
        val intent = Intent(action).setClassName(context, MAIN_ACTIVITY)
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .putExtra("notificationActionToken", ActionTokenStore.getOrCreateActionToken(context))
            .apply(extras)
        return PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    private fun broadcast(context: Context, requestCode: Int, receiver: Class<*>, action: String, token: SessionToken, selection: RevealSelection): PendingIntent {
        val intent = Intent(action).setClass(context, receiver).putShieldRequest(token, selection)
        return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * "Hiding spoilers for X" with the count held; its Stop action asks MainActivity to confirm
     * revealing every active session and the fantasy sessions [fantasySessionIds].
     */
    fun postOngoing(context: Context, active: List<ShieldWithSession>, hiddenCount: Int, fantasySessionIds: Set<String>) {
        val first = active.first()
        val names = active.joinToString { it.shield.name }
        val token = SessionToken(first.shield.id, first.session!!.sessionId, first.shield.sessionRevision)
        val selection = RevealSelection(active.mapNotNullTo(LinkedHashSet()) { it.session?.sessionId }, fantasySessionIds)
        val stop = openApp(context, ONGOING_ID + 1, "com.tortanix.spoileralert.CONFIRM_STOP_PROTECTION") { putShieldRequest(token, selection) }
        val notification = builder(context, CHANNEL_PROTECTION)
            .setOngoing(true)
            .setContentTitle("Hiding spoilers for $names")
            .setContentText(if (hiddenCount == 1) "1 notification hidden" else "$hiddenCount notifications hidden")
            // With notifications hidden it opens Hidden: OPEN_HOME would take the activity home after it.
            .setContentIntent(openApp(context, ONGOING_ID, "com.tortanix.spoileralert.OPEN_HOME".takeIf { hiddenCount == 0 }) { putExtra("openVault", hiddenCount > 0) })
            .addAction(Notification.Action.Builder(null, "Stop", stop).build())
            .build()
        manager(context).notify(ONGOING_ID, notification)
    }

    fun cancelOngoing(context: Context) = manager(context).cancel(ONGOING_ID)

    /** The check-in at the auto-disarm time: reveal now (with [fantasySessionIds]), or hide one more hour. */
    fun postCheckIn(context: Context, shield: ShieldEntity, token: SessionToken, hiddenCount: Int, fantasySessionIds: Set<String>) {
        val id = checkInId(shield.id)
        val selection = RevealSelection(setOf(token.sessionId), fantasySessionIds)
        val notification = builder(context, CHANNEL_CHECK_IN)
            .setContentTitle("Still watching ${shield.name}?")
            .setContentText("$hiddenCount hidden. Hiding stops in an hour unless you extend it.")
            .setContentIntent(openApp(context, id, "com.tortanix.spoileralert.OPEN_GAME_STATUS") { putShieldRequest(token, selection) })
            .addAction(Notification.Action.Builder(null, "Reveal", broadcast(context, id, RevealShieldReceiver::class.java, ACTION_REVEAL, token, selection)).build())
            .addAction(Notification.Action.Builder(null, "+1 hour", broadcast(context, id + 1, ExtendShieldReceiver::class.java, ACTION_EXTEND, token, selection)).build())
            .setAutoCancel(true)
            .build()
        manager(context).notify(id, notification)
    }

    fun cancelCheckIn(context: Context, shieldId: Long) = manager(context).cancel(checkInId(shieldId))

    /** A protection ended by itself: what it left waiting, opening the vault. */
    fun postDisarmed(context: Context, token: SessionToken, outcome: DisarmOutcome) {
        val id = disarmedId(token.shieldId)
        val notification = builder(context, CHANNEL_CHECK_IN)
            .setContentTitle("Stopped hiding spoilers for ${outcome.name}")
            .setContentText(outcome.waitingSummary.describe())
            .setContentIntent(openApp(context, id, null) { putExtra("openVault", true) })
            .setAutoCancel(true)
            .build()
        manager(context).notify(id, notification)
    }

    /** After a reveal the app did not start: how many came back and how many stay hidden. */
    fun notifyRevealed(context: Context, outcome: RevealOutcome) {
        val notification = builder(context, CHANNEL_CHECK_IN)
            .setContentTitle("Revealed ${outcome.revealedCount} for ${outcome.name}")
            .setContentText(outcome.retainedSummary.describe())
            .setContentIntent(openApp(context, ONGOING_ID + 2, "com.tortanix.spoileralert.OPEN_HISTORY"))
            .setAutoCancel(true)
            .build()
        manager(context).notify(ONGOING_ID + 2, notification)
    }

    fun pregamePromptId(shieldId: Long): Int = 40000 + (shieldId % 10000).toInt()

    /** Before a game: offers to hide its spoilers (the ARM_SHIELD broadcast ArmShieldReceiver takes). */
    fun postPregamePrompt(context: Context, shield: ShieldEntity, eventId: String, gameName: String, alreadyStarted: Boolean) {
        val id = pregamePromptId(shield.id)
        val arm = Intent("com.example.spoileralert.ARM_SHIELD").setClass(context, ArmShieldReceiver::class.java)
            .putExtra("shieldId", shield.id).putExtra("eventId", eventId)
        val notification = builder(context, CHANNEL_CHECK_IN)
            .setContentTitle(if (alreadyStarted) "$gameName has started" else "$gameName starts soon")
            .setContentText("Hide spoilers for ${shield.name} while you watch?")
            .setContentIntent(openApp(context, id, "com.tortanix.spoileralert.OPEN_HOME"))
            .addAction(Notification.Action.Builder(null, "Hide spoilers", PendingIntent.getBroadcast(context, id, arm, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)).build())
            .setAutoCancel(true)
            .build()
        manager(context).notify(id, notification)
    }

    fun cancelPregamePrompt(context: Context, shieldId: Long) = manager(context).cancel(pregamePromptId(shieldId))
}
