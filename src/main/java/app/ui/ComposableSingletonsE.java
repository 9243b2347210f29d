package app.ui;

import app.runtime.internal.ComposableFunction;

/**
 * One shared placeholder instance, built at class initialization.
 */
public abstract class ComposableSingletonsE {
    public static final ComposableFunction lambda1;

    static {
        StaticComposables staticComposables = StaticComposables.searchPlaceholder;
        lambda1 = new ComposableFunction(807369716, staticComposables, false);
    }
}
