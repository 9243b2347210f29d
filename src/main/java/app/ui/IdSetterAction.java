/*
 * Zero-argument callback that writes the captured item's id into a mutable state holder and
 * returns Unit.
 */
package app.ui;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import com.tortanix.spoileralert.domain.Item;
import java.util.Set;

public final class IdSetterAction implements Function0 {
    public final int kind;
    public final Item item;
    public final MutableState holder;

    public IdSetterAction(Item item, MutableState holder, int kind) {
        this.kind = kind;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableState mutableHolder = this.holder;
        Item item = this.item;
        // Every kind, including values above 3, stores item.getId() in the holder, so kind does
        // not change the value written.
        switch (this.kind) {
            case 0:
                // getId is called when the callback runs, not at construction, so it reads the
                // item's id at that moment.
                String id = item.getId();
                Set set = GameScreensKt.GAME_IDS;
                mutableHolder.setValue(id);
                break;
            case 1:
                String id2 = item.getId();
                Set set2 = GameScreensKt.GAME_IDS;
                mutableHolder.setValue(id2);
                break;
            case 2:
                String id3 = item.getId();
                Set set3 = ActionSheetsKt.SHEET_IDS;
                mutableHolder.setValue(id3);
                break;
            default:
                String id4 = item.getId();
                Set set4 = ActionSheetsKt.SHEET_IDS;
                mutableHolder.setValue(id4);
                break;
        }
        return unit;
    }
}
