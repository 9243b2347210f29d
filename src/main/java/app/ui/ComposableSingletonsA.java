package app.ui;

import app.runtime.internal.ComposableFunction;

/**
 * Holds shared composable instances. They are created once during class initialization, and every
 * read returns the same object.
 */
public abstract class ComposableSingletonsA {
    public static final ComposableFunction lambda1;
    public static final ComposableFunction lambda2;

    static {
        StaticComposables staticComposables = StaticComposables.gameClockLabel;
        lambda1 = new ComposableFunction(-424303336, staticComposables, false);
        StaticComposables staticComposables2 = StaticComposables.gameClockExample;
        lambda2 = new ComposableFunction(-301399399, staticComposables2, false);
    }
}
