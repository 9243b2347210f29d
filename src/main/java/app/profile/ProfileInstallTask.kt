package app.profile

import android.content.Context
import androidx.profileinstaller.ProfileInstaller

/**
 * Kind 0, the only kind: writes the app's baseline profile for [context] on a thread of its own,
 * off the thread that runs this task.
 */
class ProfileInstallTask(private val context: Context, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0) {
            Thread({ ProfileInstaller.writeProfile(context) }, "ProfileInstaller").start()
        }
    }
}
