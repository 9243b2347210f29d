package com.tortanix.spoileralert.schedule

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.alert.service.ProtectionNotifier
import app.alert.service.checkInReveal
import app.shield.RevealSelection
import com.tortanix.spoileralert.notifications.shieldIntentRequest
import com.tortanix.spoileralert.notifications.shieldIntentToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** "Reveal" on a check-in: reveals the sessions the action names (its own and the fantasy ones). */
class RevealShieldReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != ProtectionNotifier.ACTION_REVEAL) return
        val token = shieldIntentToken(intent) ?: return
        val selection = shieldIntentRequest(intent) ?: RevealSelection(setOf(token.sessionId), emptySet())
        val appContext = context.applicationContext
        val pending = goAsync()
        CoroutineScope(Dispatchers.Default).launch {
            checkInReveal(pending, appContext, token, selection)
        }
    }
}
