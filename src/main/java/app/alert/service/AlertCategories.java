/*
 * Holds a read-only set of four notification category strings, shared statically.
 */
package app.alert.service;

import java.util.Set;

public abstract class AlertCategories {
    public static final Set categories = kotlin.collections.SetsKt.setOf(new String[]{"call", "missed_call", "alarm", "navigation"});
}
