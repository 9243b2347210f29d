/*
 * Bundles a notification, its capture context, extracted texts and sink so that one suspending
 * call can pass them unchanged to the interceptor service's dispatch.
 */
package app.alert.service

import android.service.notification.StatusBarNotification
import app.shield.CaptureContext
import com.tortanix.spoileralert.service.InterceptorService

class NotificationDispatchJob(
    private val service: InterceptorService,
    private val notification: StatusBarNotification,
    private val captureContext: CaptureContext,
    private val texts: ExtractedTexts,
    private val handler: InterceptSink,
) {
    /**
     * Suspends for as long as the service's dispatch does, with no error handling or retry of its
     * own.
     */
    suspend fun run() {
        service.dispatch(notification, captureContext, texts, handler)
    }

}
