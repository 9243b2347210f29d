/*
 * Packs a target, an action code in bytes and an argument into one Runnable, and run() switches on
 * that code. Each branch casts target and argument to the types it needs, so a mismatched pair
 * fails with ClassCastException only when run() executes, not when the task is built. Branch 0
 * schedules a ProfileInstallTask on the main looper after a random delay. Branch 1 runs the target
 * as a command and then releases the guard. Other branches hand the argument to the target's own
 * method.
 */
package app.profile

import app.database.ExecutionGuard
import app.work.WorkDao
import app.work.WorkQueue
import app.work.WorkSpec
import app.work.WorkState
import app.dispatch.Dispatcher
import app.state.Bundler
import app.state.Snapshot
import app.callback.ResultCallback
import app.event.Event
import app.common.FontHolder
import app.common.WorkResult
import app.async.TypefaceTarget
import app.activity.Action
import app.activity.BaseActivity
import androidx.activity.OnBackPressedDispatcher
import com.tortanix.spoileralert.ui.MainActivity
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.LongSparseArray
import java.util.Random
import java.util.UUID

// Runs one of several deferred actions, selected by [bytes].
class DeferredTask(@JvmField val target: Any, @JvmField val bytes: Int, @JvmField val argument: Any) :
    Runnable {
    override fun run() {
        when (bytes) {
            0x0 -> {
                // On API 28 and later the main-looper handler comes from HandlerFactory; older
                // versions construct a Handler directly.
                val handler = if (Build.VERSION.SDK_INT >= 28) {
                    HandlerFactory.create(Looper.getMainLooper())
                } else {
                    Handler(Looper.getMainLooper())
                }
                // maxOf(1000, 1) is always 1000, so the delay is 5000–5999 ms.
                handler.postDelayed(
                    ProfileInstallTask(argument as Context, 0),
                    5000L + (Random().nextInt(maxOf(1000, 1))).toLong()
                )
            }

            0x1 -> {
                val command = target as Runnable
                val guard = argument as ExecutionGuard
                // The finally block releases the guard even when command throws, and the exception
                // still propagates after the release.
                try {
                    command.run()
                } finally {
                    guard.release()
                }
            }

            0x2 -> {
                val queue = target as WorkQueue
                val result = argument as WorkResult
                // Listeners are called while queue.lock is held, so code that also takes that lock
                // cannot change the list during delivery.
                synchronized(queue.lock) {
                    queue.listeners.forEach {
                        it.onWorkResult(result, false)
                    }
                }
            }

            0x3 -> {
                (target as Dispatcher).worker.enqueue(argument as WorkState, 3)
            }

            0x4 -> {
                Bundler.restoreAll(target as Snapshot, argument as LongSparseArray<*>)
            }

            0x5 -> {
                val typeface = argument as Typeface
                ((target as FontHolder).target as TypefaceTarget).applyTypeface(typeface)
            }

            0x6 -> {
                val callbacks = target as List<*>
                // Each callback receives the same event data; any element that is not a
                // ResultCallback throws ClassCastException.
                callbacks.forEach {
                    (it as ResultCallback).onResult((argument as Event).data)
                }
            }

            0x7 -> {
                // The UUID is passed to the delete call in its string form.
                val id = (argument as UUID).toString()
                WorkDao.delete(target as WorkSpec, id)
            }

            else -> {
                // Any code other than 0 through 7, negatives included, lands here, so target must
                // then be a MainActivity and argument an OnBackPressedDispatcher.
                val activity: BaseActivity = target as MainActivity
                val viewModel = argument as OnBackPressedDispatcher
                activity.lifecycle.addObserver(Action(viewModel, 0, activity))
            }
        }
    }
}
