package com.tortanix.spoileralert.schedule

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.alert.service.OneHourExtensionJob
import app.alert.service.ProtectionNotifier
import com.tortanix.spoileralert.notifications.shieldIntentToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** "+1 hour" on a check-in: extends the session the action names. */
class ExtendShieldReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != ProtectionNotifier.ACTION_EXTEND) return
        val token = shieldIntentToken(intent) ?: return
        val appContext = context.applicationContext
        val pending = goAsync()
        CoroutineScope(Dispatchers.Default).launch {
            OneHourExtensionJob(pending, appContext, token).run()
        }
    }
}
