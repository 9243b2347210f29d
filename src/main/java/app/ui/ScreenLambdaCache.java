/*
 * Builds five ComposableLambdaImpl instances in its static initializer and publishes them as
 * static final fields. Each has a fixed integer key, tracking set to false, and a block taken from
 * StaticComposables or SettingsScreenContent.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

// Cached composable lambdas, each bound to its group key.
public abstract class ScreenLambdaCache {
    public static final ComposableLambdaImpl appBarLambda;
    public static final ComposableLambdaImpl contentLambda;
    public static final ComposableLambdaImpl fabLambda;
    public static final ComposableLambdaImpl snackbarLambda;
    public static final ComposableLambdaImpl drawerLambda;

    static {
        StaticComposables searchHint = StaticComposables.searchHint;
        // Fields go by their block, not their name. For example, appBarLambda wraps
        // StaticComposables.searchHint and drawerLambda wraps
        // SettingsScreenContent.CheckFailedCard.
        appBarLambda = new ComposableLambdaImpl(2018208880, false, searchHint);
        SettingsScreenContent whyThisAccessCard = SettingsScreenContent.WhyThisAccessCard;
        contentLambda = new ComposableLambdaImpl(510787960, false, whyThisAccessCard);
        SettingsScreenContent keepHidingButton = SettingsScreenContent.KeepHidingButton;
        fabLambda = new ComposableLambdaImpl(-1993990111, false, keepHidingButton);
        SettingsScreenContent whatStaysPrivateCard = SettingsScreenContent.WhatStaysPrivateCard;
        snackbarLambda = new ComposableLambdaImpl(775332222, false, whatStaysPrivateCard);
        SettingsScreenContent checkFailedCard = SettingsScreenContent.CheckFailedCard;
        drawerLambda = new ComposableLambdaImpl(-1248218761, false, checkFailedCard);
    }
}
