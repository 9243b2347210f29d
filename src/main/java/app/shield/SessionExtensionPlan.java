/*
 * Immutable value produced by SessionExtensionPlanner.planSessionExtension. It carries the armed
 * time the shield had when planned, plus the armed time, auto-disarm hours and deadline to apply.
 * Equality, hashing and toString cover all four fields.
 */
package app.shield;




public final class SessionExtensionPlan {
    /**
     * Copied from the shield's armedAtMillis at planning time, before any change.
     */
    public final long expectedArmedAtMillis;
    public final long newArmedAtMillis;
    /**
     * Already clamped to the range 1 to 72 by the planner.
     */
    public final int newAutoDisarmHours;
    /**
     * When built by the planner, this equals newArmedAtMillis plus newAutoDisarmHours hours.
     */
    public final long sessionDeadlineMillis;

    public SessionExtensionPlan(
            long expectedArmedAtMillis,
            long newArmedAtMillis,
            int newAutoDisarmHours,
            long sessionDeadlineMillis
    ) {
        this.expectedArmedAtMillis = expectedArmedAtMillis;
        this.newArmedAtMillis = newArmedAtMillis;
        this.newAutoDisarmHours = newAutoDisarmHours;
        this.sessionDeadlineMillis = sessionDeadlineMillis;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SessionExtensionPlan)) {
            return false;
        }
        SessionExtensionPlan other = (SessionExtensionPlan) o;
        if (expectedArmedAtMillis != other.expectedArmedAtMillis) {
            return false;
        }
        if (newArmedAtMillis != other.newArmedAtMillis) {
            return false;
        }
        if (newAutoDisarmHours != other.newAutoDisarmHours) {
            return false;
        }
        return sessionDeadlineMillis == other.sessionDeadlineMillis;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31, so plans that are equal by
        // equals also hash alike.
        int hash = (Long.hashCode(expectedArmedAtMillis) * 31 + Long.hashCode(newArmedAtMillis)) * 31;
        hash = (hash + Integer.hashCode(newAutoDisarmHours)) * 31;
        return Long.hashCode(sessionDeadlineMillis) + hash;
    }

    @Override
    public final String toString() {
        return "SessionExtensionPlan(expectedArmedAtMillis=" + expectedArmedAtMillis + ", newArmedAtMillis="
                + newArmedAtMillis + ", newAutoDisarmHours=" + newAutoDisarmHours + ", sessionDeadlineMillis="
                + sessionDeadlineMillis + ")";
    }
}
