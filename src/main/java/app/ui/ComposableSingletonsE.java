/*
 * Holds one search-placeholder lambda, built once at class load from
 * StaticComposables.searchPlaceholder with tracked set to false.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableSingletonsE {
    public static final ComposableLambdaImpl lambda1;

    static {
        StaticComposables staticComposables = StaticComposables.searchPlaceholder;
        lambda1 = new ComposableLambdaImpl(807369716, false, staticComposables);
    }
}
