/*
 * Holds three section lambdas, for what-you-missed, nothing-revealed and the revealed-items note,
 * all created together in the static initializer.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableSingletonsF {
    public static final ComposableLambdaImpl lambda1;
    public static final ComposableLambdaImpl lambda2;
    public static final ComposableLambdaImpl lambda3;

    static {
        SettingsScreenContent settingsScreenContent = SettingsScreenContent.WhatYouMissedSection;
        // Each ComposableLambdaImpl gets a different integer key and tracked set to false. Every
        // reader shares these instances.
        lambda1 = new ComposableLambdaImpl(-770955625, false, settingsScreenContent);
        SettingsScreenContent settingsScreenContent2 = SettingsScreenContent.NothingRevealedSection;
        lambda2 = new ComposableLambdaImpl(-36209458, false, settingsScreenContent2);
        SettingsScreenContent settingsScreenContent3 = SettingsScreenContent.RevealedItemsNoteSection;
        lambda3 = new ComposableLambdaImpl(-113859972, false, settingsScreenContent3);
    }
}
