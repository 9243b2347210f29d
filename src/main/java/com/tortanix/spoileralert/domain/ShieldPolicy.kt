package com.tortanix.spoileralert.domain

/** Per-app rules: which apps are hidden wholesale and how closely the others are read. */
object ShieldPolicy {
    /**
     * A fantasy app the user picked is hidden whole while a protection is on (its notifications
     * join the fantasy session); an excluded app never is.
     */
    fun shouldHide(
        sourcePackage: String,
        selectedFantasyPackages: Set<String>,
        excludedPackages: Set<String>,
        hasFantasyRule: Boolean,
    ): Boolean = hasFantasyRule && sourcePackage in selectedFantasyPackages && sourcePackage !in excludedPackages
}

object ShieldModeResolver {
    /** Chat apps, where team names come up in ordinary talk, are read strictly. */
    val messagingPackages = setOf(
        "com.whatsapp", "org.telegram.messenger", "com.google.android.apps.messaging",
        "com.facebook.orca", "com.discord", "com.Slack", "org.thoughtcrime.securesms",
    )

    /** OFF for an excluded app, STRICT for a chat app, AGGRESSIVE for any other. */
    fun modeFor(sourcePackage: String, excludedPackages: Set<String>): ProtectionLevel = when (sourcePackage) {
        in excludedPackages -> ProtectionLevel.OFF
        in messagingPackages -> ProtectionLevel.STRICT
        else -> ProtectionLevel.AGGRESSIVE
    }
}
