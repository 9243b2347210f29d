/*
 * Creates ten ComposableLambdaImpl values once, when the class is first initialized, and holds
 * them in public static final fields. Every one uses false for tracking, an integer key distinct
 * within this class, and a block that is a StaticComposables or HiddenDialogContent constant. The
 * class is abstract and exposes no instance state.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

// Cached composable lambdas, each bound to its group key.
public abstract class SettingsLambdaCache {
    public static final ComposableLambdaImpl cardLambda;
    public static final ComposableLambdaImpl listLambda;
    public static final ComposableLambdaImpl buttonLambda;
    public static final ComposableLambdaImpl menuLambda;
    public static final ComposableLambdaImpl tabLambda;
    public static final ComposableLambdaImpl chipLambda;
    public static final ComposableLambdaImpl sheetLambda;
    public static final ComposableLambdaImpl dialogLambda;
    public static final ComposableLambdaImpl bannerLambda;
    public static final ComposableLambdaImpl tooltipLambda;

    static {
        StaticComposables hoursLabel = StaticComposables.hoursLabel;
        cardLambda = new ComposableLambdaImpl(751554492, false, hoursLabel);
        HiddenDialogContent gotItButton = HiddenDialogContent.gotItButton;
        // Names do not follow the blocks: listLambda holds HiddenDialogContent.gotItButton, and
        // tabLambda holds clearHistoryButton.
        listLambda = new ComposableLambdaImpl(-1303891812, false, gotItButton);
        StaticComposables howItWorksLabel = StaticComposables.howItWorksLabel;
        buttonLambda = new ComposableLambdaImpl(-1774477085, false, howItWorksLabel);
        StaticComposables tipsContent = StaticComposables.tipsContent;
        menuLambda = new ComposableLambdaImpl(-1598148828, false, tipsContent);
        HiddenDialogContent clearHistoryButton = HiddenDialogContent.clearHistoryButton;
        tabLambda = new ComposableLambdaImpl(920815135, false, clearHistoryButton);
        HiddenDialogContent cancelDialogButton = HiddenDialogContent.cancelDialogButton;
        chipLambda = new ComposableLambdaImpl(1284281633, false, cancelDialogButton);
        StaticComposables clearHistoryTitle = StaticComposables.clearHistoryTitle;
        // The clear-history title, message and both buttons are spread across sheetLambda,
        // dialogLambda, tabLambda and chipLambda, so change them together.
        sheetLambda = new ComposableLambdaImpl(-2042960090, false, clearHistoryTitle);
        StaticComposables clearHistoryMessage = StaticComposables.clearHistoryMessage;
        dialogLambda = new ComposableLambdaImpl(-1861226841, false, clearHistoryMessage);
        HiddenDialogContent doneButton = HiddenDialogContent.doneButton;
        bannerLambda = new ComposableLambdaImpl(1615462142, false, doneButton);
        StaticComposables licensesLabel = StaticComposables.licensesLabel;
        // Reading any of these fields triggers class initialization, which in turn reads each
        // StaticComposables and HiddenDialogContent constant above.
        tooltipLambda = new ComposableLambdaImpl(-1348313083, false, licensesLabel);
    }
}
