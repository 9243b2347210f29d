package app.ui;

import app.runtime.internal.ComposableFunction;

/**
 * Three shared section instances for the missed and revealed content. They are built once at class
 * initialization, so every reader gets the same objects.
 */
public abstract class ComposableSingletonsF {
    public static final ComposableFunction lambda1;
    public static final ComposableFunction lambda2;
    public static final ComposableFunction lambda3;

    static {
        SettingsScreenContent settingsScreenContent = SettingsScreenContent.WhatYouMissedSection;
        lambda1 = new ComposableFunction(-770955625, settingsScreenContent, false);
        SettingsScreenContent settingsScreenContent2 = SettingsScreenContent.NothingRevealedSection;
        lambda2 = new ComposableFunction(-36209458, settingsScreenContent2, false);
        SettingsScreenContent settingsScreenContent3 = SettingsScreenContent.RevealedItemsNoteSection;
        lambda3 = new ComposableFunction(-113859972, settingsScreenContent3, false);
    }
}
