/*
 * Restart callback that redraws ActionSheetsKt.ActionSheet with the captured item list, selected
 * index, selection callback and modifier, using the Composer it is handed.
 */
package app.ui;

import app.functions.GraphicsLayerBlock;
import app.functions.InteractionEffect;
import app.lang.Unit;
import app.modifier.Modifier;
import app.runtime.Composer;
import app.runtime.ComposerSetters;
import java.util.List;

public final class ComposeListRunner implements InteractionEffect {
    public final List items;
    public final int index;
    public final GraphicsLayerBlock onSelect;
    public final Modifier modifier;
    public final int changed;

    public ComposeListRunner(List items, int index, GraphicsLayerBlock onSelect, Modifier modifier, int changed) {
        this.items = items;
        this.index = index;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is cast to Number and ignored. Only the Composer is used.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // changed | 1 sets the low bit before ComposerSetters.updateChangedFlags, e.g. 0 becomes 1
        // and 6 becomes 7.
        int updateChangedFlags = ComposerSetters.updateChangedFlags(this.changed | 1);
        ActionSheetsKt.ActionSheet(this.items, this.index, this.onSelect, this.modifier, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
