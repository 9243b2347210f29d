package app.ui;

import app.runtime.internal.ComposableFunction;

/**
 * Combines one settings-content entry with two static entries. All three are built once at class
 * initialization.
 */
public abstract class ComposableSingletonsG {
    public static final ComposableFunction lambda1;
    public static final ComposableFunction lambda2;
    public static final ComposableFunction lambda3;

    static {
        SettingsScreenContent settingsScreenContent = SettingsScreenContent.KeepHidingButton;
        lambda1 = new ComposableFunction(647607183, settingsScreenContent, false);
        StaticComposables staticComposables = StaticComposables.settingsTitle;
        lambda2 = new ComposableFunction(-1330044455, staticComposables, false);
        StaticComposables staticComposables2 = StaticComposables.backLabel;
        lambda3 = new ComposableFunction(1526032610, staticComposables2, false);
    }
}
