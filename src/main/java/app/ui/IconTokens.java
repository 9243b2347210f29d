package app.ui;

/**
 * Static final wrappers, so each content lambda is wrapped once when the class loads rather than
 * on every call.
 */
public abstract class IconTokens {

    public static final Q.a_2 headerContentLambda = new Q.a_2(1860436162, HiddenDialogContent.headerContent, false);

    public static final Q.a_2 retentionNoteLambda = new Q.a_2(-420200213, HiddenDialogContent.retentionNote, false);

    public static final Q.a_2 stopAndRevealButtonLambda = new Q.a_2(-557735171, HiddenDialogContent.stopAndRevealButton, false);

    public static final Q.a_2 keepHiddenButtonLambda = new Q.a_2(1741929403, HiddenDialogContent.keepHiddenButton, false);

    public static final Q.a_2 revealWarningMessageLambda = new Q.a_2(-2146350731, StaticComposables.revealWarningMessage, false);

    public static final Q.a_2 doneDialogButtonLambda = new Q.a_2(332857711, HiddenDialogContent.doneDialogButton, false);

    public static final Q.a_2 revealedLabelLambda = new Q.a_2(-2041804490, StaticComposables.revealedLabel, false);

    public static final Q.a_2 emptyStateCardLambda = new Q.a_2(500466265, HiddenDialogContent.emptyStateCard, false);
}
