/*
 * Finishes onboarding by clearing any pending hide, saving the onboarded flag, and only then
 * notifying the caller.
 */
package app.ui

import android.content.Context
import com.tortanix.spoileralert.ui.SpoilerViewModel

internal suspend fun completeOnboarding(viewModel: SpoilerViewModel, onFinished: OnboardingCallback) {
    viewModel.resetPendingHide()
    viewModel.app().getSharedPreferences("prefs", Context.MODE_PRIVATE).edit()
        .putBoolean("onboarded", true).apply()
    onFinished.onComplete()
}
