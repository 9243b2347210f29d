/*
 * Holds lambdas for the ask-one-thing and watching-on-delay sections. Each is a
 * ComposableLambdaImpl built once in the static initializer, with its own integer key and tracked
 * set to false.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableSingletonsD {
    public static final ComposableLambdaImpl lambda1;
    public static final ComposableLambdaImpl lambda2;

    static {
        SettingsScreenContent settingsScreenContent = SettingsScreenContent.AskOneThingSection;
        lambda1 = new ComposableLambdaImpl(-1280135965, false, settingsScreenContent);
        SettingsScreenContent settingsScreenContent2 = SettingsScreenContent.WatchingOnDelaySection;
        lambda2 = new ComposableLambdaImpl(294754848, false, settingsScreenContent2);
    }
}
