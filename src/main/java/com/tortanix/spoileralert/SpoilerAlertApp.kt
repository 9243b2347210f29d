package com.tortanix.spoileralert

import android.app.Application
import androidx.work.Configuration
import com.tortanix.spoileralert.data.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

/**
 * The application. [startup] opens the database off the main thread; workers, receivers and
 * screens await it before they touch storage.
 */
class SpoilerAlertApp : Application(), Configuration.Provider {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    lateinit var startup: Deferred<Unit>
        private set

    /** WorkManager starts on first use with the default configuration (the app has no startup provider). */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        startup = scope.async(Dispatchers.IO) {
            AppDatabase.getInstance(this@SpoilerAlertApp)
            Unit
        }
    }
}
