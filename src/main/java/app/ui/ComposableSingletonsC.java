package app.ui;

import app.runtime.internal.ComposableFunction;

/**
 * Two shared spacer instances, built once at class initialization.
 */
public abstract class ComposableSingletonsC {
    public static final ComposableFunction lambda1;
    public static final ComposableFunction lambda2;

    static {
        SettingsScreenContent settingsScreenContent = SettingsScreenContent.SpacerItemOne;
        lambda1 = new ComposableFunction(-1285557068, settingsScreenContent, false);
        SettingsScreenContent settingsScreenContent2 = SettingsScreenContent.SpacerItemTwo;
        lambda2 = new ComposableFunction(1320544784, settingsScreenContent2, false);
    }
}
