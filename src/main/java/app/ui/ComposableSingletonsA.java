/*
 * Holds two game-clock lambdas, each built once in the static initializer when the class first
 * loads, from a StaticComposables constant, its own integer key and tracked set to false.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableSingletonsA {
    public static final ComposableLambdaImpl lambda1;
    public static final ComposableLambdaImpl lambda2;

    static {
        StaticComposables staticComposables = StaticComposables.gameClockLabel;
        lambda1 = new ComposableLambdaImpl(-424303336, false, staticComposables);
        StaticComposables staticComposables2 = StaticComposables.gameClockExample;
        lambda2 = new ComposableLambdaImpl(-301399399, false, staticComposables2);
    }
}
