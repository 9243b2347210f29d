package app.profile

import android.os.Handler
import android.os.Looper
import app.executors.AppExecutors

/** Makes handlers whose messages aren't held back by sync barriers (API 28+). */
object HandlerFactory {
    fun create(looper: Looper): Handler = AppExecutors.createHandler(looper)
}
