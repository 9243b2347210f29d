/*
 * Composable text bodies that tell the user how many hidden notifications or items an action on
 * one event will reveal, with the wording chosen by kind. Each branch looks up the event's id in
 * the counts map, treats a missing entry as 0 and adds an s unless the count is exactly 1. Kinds 0
 * and 1 always print the number. Any other kind prints the number only when it is above zero and
 * otherwise shows a fixed sentence.
 */
package app.ui;

import app.shield.ShieldEntity;
import java.util.LinkedHashMap;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HiddenCountText implements Function2 {

    public final int kind;
    public final LinkedHashMap counts;
    public final ShieldEntity event;

    @Override
    public final Object invoke(Object composer, Object it) {
        switch (kind) {
            case 0: {
                Composer $composer = (Composer) composer;
                if ((((Number) it).intValue() & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    long id = this.event.getId();
                    Long l = id;
                    // A missing count prints as 0 and takes the plural s, which gives "reveals 0
                    // notifications".
                    Integer num = (Integer) this.counts.get(l);
                    int num2 = num == null ? 0 : num.intValue();
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("This stops hiding and reveals ");
                    stringBuilder.append(num2);
                    stringBuilder.append(" notification");
                    // The map is read a second time for the plural check. Both reads use the same
                    // id, so a count of 1 gives "reveals 1 notification" with no s.
                    Integer num3 = (Integer) this.counts.get(id);
                    int num4 = num3 == null ? 0 : num3.intValue();
                    String s = num4 == 1 ? "" : "s";
                    stringBuilder.append(s);
                    stringBuilder.append(" so you can catch up. Anything also covered by another active event stays hidden.");
                    ComposeFromJava.Text(stringBuilder.toString(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0,
                            0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer $composer = (Composer) composer;
                if ((((Number) it).intValue() & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    Long l = this.event.getId();
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("This stops hiding and reveals ");
                    Integer num = (Integer) this.counts.get(l);
                    int integer = num == null ? 0 : num.intValue();
                    stringBuilder.append(integer);
                    stringBuilder.append(" hidden notification");
                    Integer num2 = (Integer) this.counts.get(this.event.getId());
                    int num3 = num2 == null ? 0 : num2.intValue();
                    String key = num3 == 1 ? "" : "s";
                    stringBuilder.append(key);
                    // Kind 1 differs from kind 0 only in saying "hidden notification" and ending
                    // without the catch-up phrase.
                    stringBuilder.append(". Anything also covered by another active event stays hidden.");
                    ComposeFromJava.Text(stringBuilder.toString(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0,
                            0, 131070);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer $composer = (Composer) composer;
                if ((((Number) it).intValue() & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    Long l = this.event.getId();
                    Integer num5 = (Integer) this.counts.get(l);
                    String str;
                    // A missing or zero count takes the else branch, so the add-again sentence
                    // appears instead of "reveals 0".
                    if ((num5 == null ? 0 : num5.intValue()) > 0) {
                        long id = this.event.getId();
                        // count is appended as the raw map value, and it is non-null here because
                        // the check above found a positive entry. With 3 the text reads "This also
                        // reveals 3 hidden items."
                        Object count = this.counts.get(id);
                        Integer countValue = (Integer) this.counts.get(id);
                        String suffix = countValue == null || countValue.intValue() != 1 ? "s" : "";
                        str = "This also reveals " + count + " hidden item" + suffix + ".";
                    } else {
                        str = "You can add it again anytime.";
                    }
                    ComposeFromJava.Text(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0,
                            0, 131070);
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The constructor stores the counts map reference it is given, so entries put into that map
     * later are read on the next composition.
     */
    public HiddenCountText(LinkedHashMap counts, ShieldEntity event, int kind) {
        this.kind = kind;
        this.counts = counts;
        this.event = event;
    }
}
