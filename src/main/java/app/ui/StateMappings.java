/*
 * Two int tables filled once in the static initializer. The first is sized by the number of
 * SkipResult constants and the second by the number of Answer constants, and in each, slots 0, 1
 * and 2 get 1, 2 and 3.
 */
package app.ui;

// Lookup tables that map enum ordinals to switch case numbers.
public abstract class StateMappings {
    public static final int[] $SwitchMap$g2$Z_2;
    public static final int[] $SwitchMap$g2$S_2;

    static {
        // Slots past index 2 keep Java's default 0. An enum with fewer than three constants would
        // throw ArrayIndexOutOfBoundsException here, which the NoSuchFieldError catches do not
        // handle.
        int[] mapping = new int[app.alerts.SkipResult.values().length];
        try {
            app.alerts.SkipResult constant = app.alerts.SkipResult.SAFE;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            app.alerts.SkipResult constant = app.alerts.SkipResult.SAFE;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            app.alerts.SkipResult constant = app.alerts.SkipResult.SAFE;
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$g2$Z_2 = mapping;
        int[] answerMapping = new int[app.alerts.Answer.values().length];
        try {
            app.alerts.Answer constant = app.alerts.Answer.YES;
            answerMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            app.alerts.Answer constant = app.alerts.Answer.YES;
            answerMapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            app.alerts.Answer constant = app.alerts.Answer.YES;
            answerMapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$g2$S_2 = answerMapping;
    }
}
