/*
 * Immutable match-clock reading made of period, minute, added minutes and second. getDisplayTime
 * turns it into display text, and getTotalSeconds turns it into one integer that orders readings
 * across periods. equals and hashCode compare all four fields.
 */
package app.alerts;

import java.util.Arrays;

import app.profile.ProfileTimeUtilKt;

public final class SoccerClock {
    public final int period;
    public final int minute;
    public final int addedMinutes;
    public final int second;

    public SoccerClock(int period, int minute, int addedMinutes, int second) {
        this.period = period;
        this.minute = minute;
        this.addedMinutes = addedMinutes;
        this.second = second;
    }

    /**
     * Mask bit 8 forces second to 0, and addedMinutes is always 0 here, so new SoccerClock(1, 30,
     * 15, 8, 0) gives minute 30 and second 0.
     */
    public SoccerClock(int period, int minute, int second, int mask, int marker) {
        this(period, minute, 0, (mask & 8) != 0 ? 0 : second);
    }

    public final String getDisplayTime() {
        String text;
        int minute = this.minute;
        int added = this.addedMinutes;
        // Added time wins over seconds: minute 45, added 2, second 10 shows 45+2′ and drops the 10
        // seconds.
        if (added > 0) {
            text = minute + "+" + added + "\u2032";
        } else {
            int second = this.second;
            // Seconds are zero-padded: minute 12, second 5 shows 12:05.
            if (second > 0) {
                String format = String.format("%d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(minute), Integer.valueOf(second)}, 2));
                text = format;
            } else {
                int period = this.period;
                // A period above 1 whose minute equals getLevelMinMinutes(period) gets a start
                // label: period 2 gets the second half, period 3 gets extra time, and any other
                // value, such as 4, gets the second extra-time half.
                if (period > 1 && minute == ProfileTimeUtilKt.getLevelMinMinutes(period)) {
                    if (period == 2) {
                        text = "Start of second half";
                    } else if (period != 3) {
                        text = "Start of second extra-time half";
                    } else {
                        text = "Start of extra time";
                    }
                } else if (minute == 0) {
                    // Reached for period 1, or for later periods that are off their start minute;
                    // there minute 0 gives this label and any other minute shows as, for example,
                    // 30′.
                    text = "Start of match";
                } else {
                    text = minute + "\u2032";
                }
            }
        }
        return text;
    }

    // Each period is offset far enough that later periods always sort after earlier ones
    public final int getTotalSeconds() {
        // Example: period 2, minute 45, added 2, second 30 gives (47 * 60) + 100000 + 30 = 102850.
        return ((this.minute + this.addedMinutes) * 60) + ((this.period - 1) * 100000) + this.second;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SoccerClock)) {
            return false;
        }
        SoccerClock soccerClock = (SoccerClock) obj;
        return this.period == soccerClock.period && this.minute == soccerClock.minute && this.addedMinutes == soccerClock.addedMinutes && this.second == soccerClock.second;
    }

    public final int hashCode() {
        return Integer.hashCode(this.second) + (Integer.hashCode(this.addedMinutes) + (Integer.hashCode(this.minute) + Integer.hashCode(this.period) * 31) * 31) * 31;
    }

    public final String toString() {
        return "SoccerClock(period=" + this.period + ", minute=" + this.minute + ", added=" + this.addedMinutes + ", second=" + this.second + ')';
    }
}
