package app.alerts;

import app.functional.ItemMapper;

public abstract class StringLookup {
    public static final X2.q_2 lazyParser = R1.w_2.C(new ItemMapper(10));

    /**
     * Returns null when the key is absent or its element is not an X2.B_2 primitive.
     */
    public static String getString(X2.x_2 json, String key) {
        Object element = json.get(key);
        X2.B_2 primitive;
        if (element instanceof X2.B_2) {
            primitive = (X2.B_2) element;
        } else {
            primitive = null;
        }
        if (primitive != null) {
            return primitive.b();
        }
        return null;
    }
}
