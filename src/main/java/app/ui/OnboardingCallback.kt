package app.ui

/** Told when onboarding has been saved as done. */
fun interface OnboardingCallback {
    fun onComplete()
}
