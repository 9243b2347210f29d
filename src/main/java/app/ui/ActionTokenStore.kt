package app.ui

import android.content.Context
import java.util.UUID

internal object ActionTokenStore {
    /**
     * Locking stops two concurrent first calls from each making and returning a different token.
     */
    @Synchronized
    fun getOrCreateActionToken(context: Context): String {
        val prefs = context.getSharedPreferences("prefs", 0)
        val existing = prefs.getString("notificationActionToken", null)
        if (existing != null) {
            return existing
        }
        val token = UUID.randomUUID().toString()
        // commit() writes before returning, so the token is saved before any caller uses it.
        prefs.edit().putString("notificationActionToken", token).commit()
        return token
    }
}
