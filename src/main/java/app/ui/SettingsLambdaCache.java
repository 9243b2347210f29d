package app.ui;

// Cached composable lambdas, each bound to its group key.
public abstract class SettingsLambdaCache {
    public static final Q.a_2 cardLambda;
    public static final Q.a_2 listLambda;
    public static final Q.a_2 buttonLambda;
    public static final Q.a_2 menuLambda;
    public static final Q.a_2 tabLambda;
    public static final Q.a_2 chipLambda;
    public static final Q.a_2 sheetLambda;
    public static final Q.a_2 dialogLambda;
    public static final Q.a_2 bannerLambda;
    public static final Q.a_2 tooltipLambda;

    static {
        StaticComposables hoursLabel = StaticComposables.hoursLabel;
        // These fields are set once at class load and then shared. Sources alternate between
        // StaticComposables and HiddenDialogContent members, and every entry passes false. The ten
        // keys are fixed literals and all differ. A field's name does not tie it to the content it
        // wraps; go by the member passed in.
        cardLambda = new Q.a_2(751554492, hoursLabel, false);
        HiddenDialogContent gotItButton = HiddenDialogContent.gotItButton;
        listLambda = new Q.a_2(-1303891812, gotItButton, false);
        StaticComposables howItWorksLabel = StaticComposables.howItWorksLabel;
        buttonLambda = new Q.a_2(-1774477085, howItWorksLabel, false);
        StaticComposables tipsContent = StaticComposables.tipsContent;
        menuLambda = new Q.a_2(-1598148828, tipsContent, false);
        HiddenDialogContent clearHistoryButton = HiddenDialogContent.clearHistoryButton;
        tabLambda = new Q.a_2(920815135, clearHistoryButton, false);
        HiddenDialogContent cancelDialogButton = HiddenDialogContent.cancelDialogButton;
        chipLambda = new Q.a_2(1284281633, cancelDialogButton, false);
        StaticComposables clearHistoryTitle = StaticComposables.clearHistoryTitle;
        sheetLambda = new Q.a_2(-2042960090, clearHistoryTitle, false);
        StaticComposables clearHistoryMessage = StaticComposables.clearHistoryMessage;
        dialogLambda = new Q.a_2(-1861226841, clearHistoryMessage, false);
        HiddenDialogContent doneButton = HiddenDialogContent.doneButton;
        bannerLambda = new Q.a_2(1615462142, doneButton, false);
        StaticComposables licensesLabel = StaticComposables.licensesLabel;
        tooltipLambda = new Q.a_2(-1348313083, licensesLabel, false);
    }
}
