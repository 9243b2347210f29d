/*
 * Holds three lambdas built once at class load from two sources: one from SettingsScreenContent
 * for the keep-hiding button, and two from StaticComposables for the settings title and the back
 * label.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableSingletonsG {
    public static final ComposableLambdaImpl lambda1;
    public static final ComposableLambdaImpl lambda2;
    public static final ComposableLambdaImpl lambda3;

    static {
        SettingsScreenContent settingsScreenContent = SettingsScreenContent.KeepHidingButton;
        lambda1 = new ComposableLambdaImpl(647607183, false, settingsScreenContent);
        // The sources are mixed, but each entry still gets its own key and tracked set to false.
        StaticComposables staticComposables = StaticComposables.settingsTitle;
        lambda2 = new ComposableLambdaImpl(-1330044455, false, staticComposables);
        StaticComposables staticComposables2 = StaticComposables.backLabel;
        lambda3 = new ComposableLambdaImpl(1526032610, false, staticComposables2);
    }
}
