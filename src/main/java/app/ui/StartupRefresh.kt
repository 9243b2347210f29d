/*
 * Waits for app services, refreshes schedules, then posts an alert if hidden work is active; the
 * cast throws unless application is a SpoilerAlertApp.
 */
package app.ui

import android.app.Application
import app.alert.service.AlertNotifier
import com.tortanix.spoileralert.SpoilerAlertApp

internal suspend fun startupRefresh(application: Application, container: SpoilerViewModel) {
    (application as SpoilerAlertApp).services.awaitReady()
    container.repository.refreshSchedules(null)
    AlertNotifier.postAlertIfHiddenWorkIsActive(container.application())
}
