/*
 * Holds the two spacer lambdas, created once in the static initializer from SettingsScreenContent
 * constants. Every read returns the same ComposableLambdaImpl.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableSingletonsC {
    public static final ComposableLambdaImpl lambda1;
    public static final ComposableLambdaImpl lambda2;

    static {
        SettingsScreenContent settingsScreenContent = SettingsScreenContent.SpacerItemOne;
        // Each spacer gets its own integer key, and tracked is false for both.
        lambda1 = new ComposableLambdaImpl(-1285557068, false, settingsScreenContent);
        SettingsScreenContent settingsScreenContent2 = SettingsScreenContent.SpacerItemTwo;
        lambda2 = new ComposableLambdaImpl(1320544784, false, settingsScreenContent2);
    }
}
