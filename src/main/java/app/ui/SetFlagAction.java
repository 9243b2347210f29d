package app.ui;

import java.util.Map;

public final class SetFlagAction implements y2.a_2 {

    public final Map flags;
    public final String key;
    public final boolean value;

    @Override
    public final Object c() {
        // Stores the negation of value, so true writes false; an existing key is overwritten.
        this.flags.put(this.key, Boolean.valueOf(!this.value));
        return l2.z_2.a;
    }

    public SetFlagAction(Map flags, String key, boolean value) {
        this.flags = flags;
        this.key = key;
        this.value = value;
    }
}
