package com.tortanix.spoileralert.service

import android.app.Notification
import android.app.PendingIntent
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import app.alert.service.AlertCategories
import app.alert.service.AlertNotifier
import app.alert.service.AppVersion
import app.alert.service.ExtractedTexts
import app.alert.service.InterceptSink
import app.alert.service.InterceptorFlowCollector
import app.alert.service.NotificationDispatchJob
import app.alert.service.NotificationInterceptJob
import app.alert.service.ProtectionNotifier
import app.alerts.GameStatusHelper
import app.schedule.AlertSchedule
import app.shield.CaptureContext
import app.shield.GameTimeShield
import app.shield.ProtectionPolicy
import app.shield.ShieldUtils.toDomain
import app.shield.ShieldWithSession
import app.shield.SpoilerAlertChecker
import app.util.ProtectionTimer
import com.tortanix.spoileralert.SpoilerAlertApp
import com.tortanix.spoileralert.domain.AlertRule
import com.tortanix.spoileralert.domain.NotificationMatcher
import com.tortanix.spoileralert.domain.ProtectionLevel
import com.tortanix.spoileralert.domain.ShieldModeResolver
import com.tortanix.spoileralert.domain.ShieldPolicy
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The notification listener. While a shield protects, each posted notification that may spoil
 * its game (its text names a protected team or event at the app's protection level, or it comes
 * from a fantasy app the user chose) is filed into the vault and removed from the shade; its
 * content intent is kept for opening it later. Anything else stays.
 */
class InterceptorService : NotificationListenerService() {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    val repo: SpoilerAlertChecker by lazy { SpoilerAlertChecker(applicationContext) }

    /** The shields protecting now. */
    @JvmField
    var activeEntries: List<ShieldWithSession> = emptyList()

    /** Every shield with its session, as last read. */
    @JvmField
    var currentEntries: List<ShieldWithSession> = emptyList()

    override fun onListenerConnected() {
        stateFlag = 1
        mutableListenerState.value = true
        val shields = repo.database.shieldDao().observeShields()
        scope.launch { shields.collect(InterceptorFlowCollector(this@InterceptorService, 0)) }
        scope.launch { shields.collect(InterceptorFlowCollector(this@InterceptorService, 1)) }
        scope.launch { AppVersion.VERSION.collect(InterceptorFlowCollector(this@InterceptorService, 2)) }
    }

    override fun onListenerDisconnected() {
        stateFlag = 0
        mutableListenerState.value = false
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    override fun onNotificationPosted(sbn: StatusBarNotification?) {
        if (sbn == null) return
        scope.launch { handleNotification(sbn, null, null, null) }
    }

    /**
     * Decides one notification. [texts], [policy] and [sink] default to the notification's parsed
     * text, the user's settings and a refresh of the ongoing notification.
     */
    suspend fun handleNotification(
        sbn: StatusBarNotification?,
        texts: ExtractedTexts?,
        policy: ProtectionPolicy?,
        sink: InterceptSink?,
    ) {
        val notification = sbn ?: return
        val flags = notification.notification.flags
        // Our own notifications, ongoing ones, group summaries and calls, alarms and navigation stay;
        // of ours only the debug tools' fake alert (channel "debug_fake") is read like another app's.
        val ownNotification = notification.packageName == packageName && notification.notification.channelId != "debug_fake"
        if (ownNotification || !notification.isClearable ||
            flags and Notification.FLAG_GROUP_SUMMARY != 0 || notification.notification.category in AlertCategories.categories
        ) return
        val startup = (applicationContext as? SpoilerAlertApp)?.startup
        startup?.await()
        refresh(this)
        val active = activeEntries
        if (active.isEmpty()) return
        val settings = policy ?: ProtectionNotifier.policy(this)
        val parsed = texts ?: GameStatusHelper.parseNotification(notification)
        val handler = sink ?: InterceptSink { AlertNotifier.updateNotification(applicationContext) }
        val now = System.currentTimeMillis()
        val source = notification.packageName
        val level = ShieldModeResolver.modeFor(source, settings.excludedPackages)
        if (ShieldPolicy.shouldHide(source, settings.fantasyPackages, settings.excludedPackages, active.isNotEmpty())) {
            val fantasy = repo.database.shieldDao().getFantasyShield()
            val rule = fantasy?.let { runCatching { it.toDomain() }.getOrNull() } ?: AlertRule(fantasy?.id ?: 0L, fantasy?.name ?: "Fantasy", emptyList())
            val window = GameTimeShield(rule, "FANTASY", fantasy?.gameTimeStoppedAtMillis)
            NotificationInterceptJob(startup, this, level, now, window, notification, parsed, handler).run()
            return
        }
        if (level == ProtectionLevel.OFF) return
        val content = ProtectionTimer.notificationContent(parsed.title, parsed.conversation, parsed.body)
        val matched = NotificationMatcher.match(content, active.mapNotNull { runCatching { it.shield.toDomain() }.getOrNull() }, level)
            ?: return
        val entry = active.first { it.shield.id == matched.id }
        val session = entry.session ?: return
        val capture = CaptureContext(session.sessionId, entry.shield.id, entry.shield.kind, session.displayName, level.name, now)
        NotificationDispatchJob(this, notification, capture, parsed, handler).run()
    }

    /** Files [sbn] into the vault under [capture]; a row filed hidden leaves the shade. */
    suspend fun dispatch(sbn: StatusBarNotification, capture: CaptureContext, texts: ExtractedTexts, handler: InterceptSink) {
        val notification = sbn.notification
        val messaging = notification.extras.containsKey(Notification.EXTRA_MESSAGES)
        val persisted = repo.linkVenue(
            session = capture,
            shieldId = capture.shieldId,
            sourcePackage = sbn.packageName,
            sourceAppLabel = appLabel(sbn.packageName),
            title = texts.title,
            text = texts.body,
            postedAtMillis = sbn.postTime,
            notificationKey = sbn.key,
            messageCount = texts.body.lines().count { it.isNotBlank() }.coerceAtLeast(1),
            isConversation = messaging || texts.conversation != null,
            isImportantConversation = false,
            conversation = texts.conversation,
            hasExactOpen = notification.contentIntent != null,
            hasReplyAction = notification.actions.orEmpty().any { !it.remoteInputs.isNullOrEmpty() },
            hasMarkUnreadAction = false,
            sourceCategory = notification.category,
            sink = null,
        )
        if (persisted.item.revealedAtMillis != null) return
        notification.contentIntent?.let { contentIntents[persisted.item.id] = it }
        cancelNotification(sbn.key)
        handler.onCaptured(persisted)
    }

    private fun appLabel(packageName: String): String = runCatching {
        packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString()
    }.getOrDefault(packageName)

    companion object {
        /** 1 while the listener is connected, 0 otherwise. */
        @JvmField
        var stateFlag: Int = 0

        private val mutableListenerState = MutableStateFlow(false)

        /** Whether the listener is connected now (the main screen shows it). */
        val listenerState: StateFlow<Boolean> = mutableListenerState

        /** Content intents of vaulted notifications, by vault row id, for opening them later. */
        val contentIntents = ConcurrentHashMap<Long, PendingIntent>()

        /** Rereads the shields and which of them protect now. */
        @JvmStatic
        suspend fun refresh(service: InterceptorService) {
            service.currentEntries = service.repo.database.shieldDao().getAllShields()
            service.activeEntries = AlertSchedule.activeAt(System.currentTimeMillis(), service.currentEntries)
        }
    }
}
