/*
 * Value type implementing ArmMode that wraps an hour count. Equality, hashCode and toString use
 * only hours, so ArmHours(2) equals any other ArmHours(2) and prints as Arm(hours=2).
 */
package app.shield;

public final class ArmHours implements ArmMode {
    public final int hours;

    @Override
    public final boolean equals(Object other) {
        return this == other || ((other instanceof ArmHours) && this.hours == ((ArmHours) other).hours);
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.hours);
    }

    @Override
    public final String toString() {
        return "Arm(hours=" + this.hours + ")";
    }

    public ArmHours(int hours) {
        this.hours = hours;
    }
}
