/*
 * Creates eight Q.a_2 values once, in the static initializer, and exposes them as public static
 * final fields. Each gets a distinct integer constant, a block drawn from SettingsScreenContent or
 * HiddenDialogContent, and false, in that argument order. This order differs from the key, flag,
 * block order used with ComposableLambdaImpl in the other caches.
 */
package app.ui;

// Cached composable lambdas, each bound to its group key.
public abstract class GameRowLambdaCache {
    public static final Q.a_2 leagueLambda;
    public static final Q.a_2 teamLambda;
    public static final Q.a_2 dateLambda;
    public static final Q.a_2 venueLambda;
    public static final Q.a_2 statusLambda;
    public static final Q.a_2 gameLambda;
    public static final Q.a_2 scoreLambda;
    public static final Q.a_2 footerLambda;

    static {
        SettingsScreenContent placeholderItem = SettingsScreenContent.PlaceholderItem;
        // Reading any field first initializes this class, and through these reads it also
        // initializes SettingsScreenContent and HiddenDialogContent. Field names do not follow the
        // blocks; for example, leagueLambda wraps PlaceholderItem.
        leagueLambda = new Q.a_2(1006274993, placeholderItem, false);
        SettingsScreenContent separatorItem = SettingsScreenContent.SeparatorItem;
        teamLambda = new Q.a_2(1792625650, separatorItem, false);
        SettingsScreenContent forYouTodayHeader = SettingsScreenContent.ForYouTodayHeader;
        dateLambda = new Q.a_2(-1715990989, forYouTodayHeader, false);
        SettingsScreenContent majorEventsTodayHeader = SettingsScreenContent.MajorEventsTodayHeader;
        venueLambda = new Q.a_2(-929640332, majorEventsTodayHeader, false);
        SettingsScreenContent recentHiddenHeader = SettingsScreenContent.RecentHiddenHeader;
        statusLambda = new Q.a_2(-143289675, recentHiddenHeader, false);
        HiddenDialogContent keepHidingButton = HiddenDialogContent.keepHidingButton;
        gameLambda = new Q.a_2(57860124, keepHidingButton, false);
        HiddenDialogContent removeButton = HiddenDialogContent.removeButton;
        scoreLambda = new Q.a_2(-1020197908, removeButton, false);
        HiddenDialogContent cancelButton = HiddenDialogContent.cancelButton;
        footerLambda = new Q.a_2(-988560786, cancelButton, false);
    }
}
