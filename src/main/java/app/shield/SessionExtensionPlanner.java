/*
 * Plans pushing an armed shield's deadline to one hour past the later of its current end and now.
 * It returns null if the shield is not armed or lacks an armed time or end.
 */
package app.shield;

import kotlin.ranges.RangesKt;

import java.util.concurrent.TimeUnit;

public abstract class SessionExtensionPlanner {
    public static final int stability = 0;
    public static final long ONE_HOUR_MILLIS = TimeUnit.HOURS.toMillis(1L);

    public static SessionExtensionPlan planSessionExtension(ShieldEntity shield, long nowMillis) {
        if (!shield.getArmed()) return null;
        Long armedAt = shield.getArmedAtMillis();
        if (armedAt == null) return null;
        long armedAtValue = armedAt;
        Long endMillis = ShieldUtils.endMillis(shield);
        if (endMillis == null) return null;

        long baseMillis = Math.max(endMillis, nowMillis);
        long newDeadline = baseMillis + ONE_HOUR_MILLIS;
        // The clamp keeps hours in 1 to 72.
        int hours = RangesKt.coerceIn(shield.getAutoDisarmHours(), 1, 72);
        // Example: end 10:00, now 10:30, 4 hours. The deadline is 11:30, so the new armed time is
        // 07:30, and armed time plus hours lands on the deadline.
        long newArmedAt = newDeadline - (long) hours * ONE_HOUR_MILLIS;
        return new SessionExtensionPlan(armedAtValue, newArmedAt, hours, newDeadline);
    }
}
