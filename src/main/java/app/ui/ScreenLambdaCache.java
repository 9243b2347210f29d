package app.ui;

// Cached composable lambdas, each bound to its group key.
public abstract class ScreenLambdaCache {
    public static final Q.a_2 appBarLambda;
    public static final Q.a_2 contentLambda;
    public static final Q.a_2 fabLambda;
    public static final Q.a_2 snackbarLambda;
    public static final Q.a_2 drawerLambda;

    static {
        StaticComposables searchHint = StaticComposables.searchHint;
        // Each field is set once when the class loads and then shared. It pairs a fixed int key
        // with a shared content instance and false. All five keys differ.
        appBarLambda = new Q.a_2(2018208880, searchHint, false);
        SettingsScreenContent whyThisAccessCard = SettingsScreenContent.WhyThisAccessCard;
        contentLambda = new Q.a_2(510787960, whyThisAccessCard, false);
        SettingsScreenContent keepHidingButton = SettingsScreenContent.KeepHidingButton;
        fabLambda = new Q.a_2(-1993990111, keepHidingButton, false);
        SettingsScreenContent whatStaysPrivateCard = SettingsScreenContent.WhatStaysPrivateCard;
        snackbarLambda = new Q.a_2(775332222, whatStaysPrivateCard, false);
        SettingsScreenContent checkFailedCard = SettingsScreenContent.CheckFailedCard;
        drawerLambda = new Q.a_2(-1248218761, checkFailedCard, false);
    }
}
