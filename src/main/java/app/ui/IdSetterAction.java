package app.ui;

import app.functions.ClickAction;
import app.lang.Unit;
import app.runtime.MutableHolder;
import com.tortanix.spoileralert.domain.Item;
import java.util.Set;

/**
 * Click handler that writes the item's id into the holder. Every kind stores the same value, and
 * any kind above 2 behaves like kind 2.
 */
public final class IdSetterAction implements ClickAction {
    public final int kind;
    public final Item item;
    public final MutableHolder holder;

    public IdSetterAction(Item item, MutableHolder holder, int kind) {
        this.kind = kind;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableHolder mutableHolder = this.holder;
        Item item = this.item;
        switch (this.kind) {
            case 0:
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
