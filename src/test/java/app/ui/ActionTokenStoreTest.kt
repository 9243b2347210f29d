/*
 * Checks that the notification action token is created on the first call, returned unchanged on
 * the next call, and stored in the "prefs" shared preferences under notificationActionToken.
 */
package app.ui

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActionTokenStoreTest {
    @Test
    fun tokenIsMadeOnceAndKept() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val first = ActionTokenStore.getOrCreateActionToken(context)
        assertEquals(first, ActionTokenStore.getOrCreateActionToken(context))
        assertEquals(first, context.getSharedPreferences("prefs", 0).getString("notificationActionToken", null))
    }
}
