/*
 * Static holders that wrap composable lambdas in ComposableLambdaImpl, each with a fixed integer
 * key and false as the second argument, so callers such as TimedContent can pass ready-made
 * content to F.t0_2.j.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class IconTokens {

    public static final ComposableLambdaImpl headerContentLambda = new ComposableLambdaImpl(1860436162, false, HiddenDialogContent.headerContent);

    public static final ComposableLambdaImpl retentionNoteLambda = new ComposableLambdaImpl(-420200213, false, HiddenDialogContent.retentionNote);

    public static final ComposableLambdaImpl stopAndRevealButtonLambda = new ComposableLambdaImpl(-557735171, false, HiddenDialogContent.stopAndRevealButton);

    public static final ComposableLambdaImpl keepHiddenButtonLambda = new ComposableLambdaImpl(1741929403, false, HiddenDialogContent.keepHiddenButton);

    /**
     * This one and revealedLabelLambda come from StaticComposables; the other six come from
     * HiddenDialogContent.
     */
    public static final ComposableLambdaImpl revealWarningMessageLambda = new ComposableLambdaImpl(-2146350731, false, StaticComposables.revealWarningMessage);

    public static final ComposableLambdaImpl doneDialogButtonLambda = new ComposableLambdaImpl(332857711, false, HiddenDialogContent.doneDialogButton);

    public static final ComposableLambdaImpl revealedLabelLambda = new ComposableLambdaImpl(-2041804490, false, StaticComposables.revealedLabel);

    public static final ComposableLambdaImpl emptyStateCardLambda = new ComposableLambdaImpl(500466265, false, HiddenDialogContent.emptyStateCard);
}
