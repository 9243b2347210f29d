package app.ui;

import app.runtime.internal.ComposableFunction;

/**
 * Two shared section instances, built once when the class initializes and reused afterwards.
 */
public abstract class ComposableSingletonsD {
    public static final ComposableFunction lambda1;
    public static final ComposableFunction lambda2;

    static {
        SettingsScreenContent settingsScreenContent = SettingsScreenContent.AskOneThingSection;
        lambda1 = new ComposableFunction(-1280135965, settingsScreenContent, false);
        SettingsScreenContent settingsScreenContent2 = SettingsScreenContent.WatchingOnDelaySection;
        lambda2 = new ComposableFunction(294754848, settingsScreenContent2, false);
    }
}
