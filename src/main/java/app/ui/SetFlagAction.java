/*
 * Action that writes the opposite of the captured value under key in the shared flags map, so a
 * value of true stores false and false stores true.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.Map;

public final class SetFlagAction implements Function0 {

    public final Map flags;
    public final String key;
    public final boolean value;

    @Override
    public final Object invoke() {
        this.flags.put(this.key, Boolean.valueOf(!this.value));
        return Unit.INSTANCE;
    }

    public SetFlagAction(Map flags, String key, boolean value) {
        this.flags = flags;
        this.key = key;
        this.value = value;
    }
}
