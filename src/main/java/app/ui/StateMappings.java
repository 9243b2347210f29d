package app.ui;

// Lookup tables that map enum ordinals to switch case numbers.
public abstract class StateMappings {
    public static final int[] $SwitchMap$g2$Z_2;
    public static final int[] $SwitchMap$g2$S_2;

    static {
        // Arrays are sized by values().length. Each slot gets a 1-based case number, and any slot
        // left unset stays 0, which matches no case.
        int[] mapping = new int[app.alerts.Z_2.values().length];
        try {
            app.alerts.Z_2 constant = app.alerts.Z_2.SAFE;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            app.alerts.Z_2 constant = app.alerts.Z_2.SAFE;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            app.alerts.Z_2 constant = app.alerts.Z_2.SAFE;
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$g2$Z_2 = mapping;
        int[] answerMapping = new int[app.alerts.S_2.values().length];
        try {
            app.alerts.S_2 constant = app.alerts.S_2.YES;
            answerMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            app.alerts.S_2 constant = app.alerts.S_2.YES;
            answerMapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            app.alerts.S_2 constant = app.alerts.S_2.YES;
            answerMapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$g2$S_2 = answerMapping;
    }
}
