package com.tortanix.spoileralert.schedule

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.alert.service.ProtectionNotifier
import app.alert.service.checkInReveal
import app.shield.RevealSelection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** "Reveal" on a check-in: reveals the session the action names (and its fantasy sessions). */
class RevealShieldReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != ProtectionNotifier.ACTION_REVEAL) return
        val token = ProtectionNotifier.tokenFrom(intent) ?: return
        val selection = RevealSelection(setOf(token.sessionId), intent.getStringArrayExtra("fantasySessionIds")?.toSet().orEmpty())
        val appContext = context.applicationContext
        val pending = goAsync()
        CoroutineScope(Dispatchers.Default).launch {
            checkInReveal(pending, appContext, token, selection)
        }
    }
}
