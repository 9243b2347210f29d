/*
 * Holds a shared Json instance derived from Json.Default with settings from an ItemMapper, plus a
 * helper that reads one key of a JsonObject as text.
 */
package app.alerts;

import app.functional.ItemMapper;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public abstract class StringLookup {
    public static final Json lazyParser = JsonKt.Json(Json.Default, (Function1) new ItemMapper(10));

    /**
     * Returns null when the key is absent or its element is not a JsonPrimitive.
     */
    public static String getString(JsonObject json, String key) {
        Object element = json.get(key);
        JsonPrimitive primitive;
        if (element instanceof JsonPrimitive) {
            primitive = (JsonPrimitive) element;
        } else {
            primitive = null;
        }
        // A JSON null is a JsonPrimitive whose content is the text null, so a key mapped to null
        // returns "null" rather than a Java null; strings and numbers return their raw text.
        if (primitive != null) {
            return primitive.getContent();
        }
        return null;
    }
}
