/*
 * Receives the arm-shield broadcast and drops it unless the action matches and a shieldId extra is
 * present. It then hands the pending broadcast result, the application context, the intent and the
 * id to armFromPregame on a background coroutine.
 */
package com.tortanix.spoileralert.schedule

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.alerts.armFromPregame
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ArmShieldReceiver : BroadcastReceiver() {
    override fun onReceive(
        context: Context,
        intent: Intent,
    ) {
        if (intent.action != "com.example.spoileralert.ARM_SHIELD") {
            return
        }
        val shieldId = intent.getLongExtra("shieldId", -1L)
        // getLongExtra returns the -1 default when the extra is missing, so such broadcasts are
        // ignored.
        if (shieldId == -1L) {
            return
        }
        val appContext = context.applicationContext
        // Keeps the broadcast alive until the coroutine has finished arming.
        val pending = goAsync()
        CoroutineScope(Dispatchers.Default).launch {
            armFromPregame(
                pending = pending,
                context = appContext,
                intent = intent,
                gameTime = shieldId,
            )
        }
    }
}
