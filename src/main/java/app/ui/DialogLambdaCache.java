/*
 * Holds seven Compose lambdas, each built once when the class is first initialized. Each is a
 * ComposableLambdaImpl with a fixed integer key, tracking set to false, and a block taken from a
 * StaticComposables or HiddenDialogContent constant. Callers read the public static final fields,
 * and the abstract class has no instance members.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

// Cached composable lambdas, each bound to its group key.
public abstract class DialogLambdaCache {
    public static final ComposableLambdaImpl sectionLambda;
    public static final ComposableLambdaImpl rowLambda;
    public static final ComposableLambdaImpl badgeLambda;
    public static final ComposableLambdaImpl chipLambda;
    public static final ComposableLambdaImpl iconLambda;
    public static final ComposableLambdaImpl dialogLambda;
    public static final ComposableLambdaImpl sheetLambda;

    static {
        StaticComposables spacer = StaticComposables.spacer;
        // The third argument decides what each field renders, so go by it rather than the field
        // name. For example, sectionLambda wraps StaticComposables.spacer.
        sectionLambda = new ComposableLambdaImpl(218382096, false, spacer);
        StaticComposables searchEventsHint = StaticComposables.searchEventsHint;
        rowLambda = new ComposableLambdaImpl(584787782, false, searchEventsHint);
        HiddenDialogContent afterRowSpacer = HiddenDialogContent.afterRowSpacer;
        badgeLambda = new ComposableLambdaImpl(-1842271262, false, afterRowSpacer);
        HiddenDialogContent belowRowSpacer = HiddenDialogContent.belowRowSpacer;
        chipLambda = new ComposableLambdaImpl(552256295, false, belowRowSpacer);
        HiddenDialogContent afterHeaderSpacer = HiddenDialogContent.afterHeaderSpacer;
        iconLambda = new ComposableLambdaImpl(1309963454, false, afterHeaderSpacer);
        StaticComposables nameHint = StaticComposables.nameHint;
        dialogLambda = new ComposableLambdaImpl(344573486, false, nameHint);
        StaticComposables keywordsHint = StaticComposables.keywordsHint;
        sheetLambda = new ComposableLambdaImpl(-1197333979, false, keywordsHint);
    }
}
