/*
 * Value type implementing ScheduleMode that wraps a start time in milliseconds. Equality and
 * hashCode depend only on startsAtMillis, so two ScheduledStart(1000) instances are equal and both
 * print as Scheduled(startsAtMillis=1000).
 */
package app.shield;

public final class ScheduledStart implements ScheduleMode {
    public final long startsAtMillis;

    @Override
    public final boolean equals(Object other) {
        return this == other || ((other instanceof ScheduledStart) && this.startsAtMillis == ((ScheduledStart) other).startsAtMillis);
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.startsAtMillis);
    }

    @Override
    public final String toString() {
        return "Scheduled(startsAtMillis=" + this.startsAtMillis + ")";
    }

    public ScheduledStart(long startsAtMillis) {
        this.startsAtMillis = startsAtMillis;
    }
}
