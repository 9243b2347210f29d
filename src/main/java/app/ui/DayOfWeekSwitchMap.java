/*
 * Maps each DayOfWeek ordinal to a switch case number: MONDAY to 1, THURSDAY to 2 and SUNDAY to 3.
 * Every other day keeps the array default of 0.
 */
package app.ui;

import java.time.DayOfWeek;

public abstract class DayOfWeekSwitchMap {

    public static final int[] $SwitchMap$java$time$DayOfWeek;

    static {
        int[] var0 = new int[DayOfWeek.values().length];
        try {
            var0[DayOfWeek.MONDAY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            var0[DayOfWeek.THURSDAY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            var0[DayOfWeek.SUNDAY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$java$time$DayOfWeek = var0;
    }
}
