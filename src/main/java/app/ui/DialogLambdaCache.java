package app.ui;

// Cached composable lambdas, each bound to its group key.
public abstract class DialogLambdaCache {
    public static final Q.a_2 sectionLambda;
    public static final Q.a_2 rowLambda;
    public static final Q.a_2 badgeLambda;
    public static final Q.a_2 chipLambda;
    public static final Q.a_2 iconLambda;
    public static final Q.a_2 dialogLambda;
    public static final Q.a_2 sheetLambda;

    static {
        StaticComposables spacer = StaticComposables.spacer;
        // These fields are set once at class load and then shared. The seven keys are fixed
        // literals and all differ. StaticComposables and HiddenDialogContent members are mixed,
        // all with false.
        sectionLambda = new Q.a_2(218382096, spacer, false);
        StaticComposables searchEventsHint = StaticComposables.searchEventsHint;
        rowLambda = new Q.a_2(584787782, searchEventsHint, false);
        HiddenDialogContent afterRowSpacer = HiddenDialogContent.afterRowSpacer;
        badgeLambda = new Q.a_2(-1842271262, afterRowSpacer, false);
        HiddenDialogContent belowRowSpacer = HiddenDialogContent.belowRowSpacer;
        chipLambda = new Q.a_2(552256295, belowRowSpacer, false);
        HiddenDialogContent afterHeaderSpacer = HiddenDialogContent.afterHeaderSpacer;
        iconLambda = new Q.a_2(1309963454, afterHeaderSpacer, false);
        StaticComposables nameHint = StaticComposables.nameHint;
        dialogLambda = new Q.a_2(344573486, nameHint, false);
        StaticComposables keywordsHint = StaticComposables.keywordsHint;
        sheetLambda = new Q.a_2(-1197333979, keywordsHint, false);
    }
}
