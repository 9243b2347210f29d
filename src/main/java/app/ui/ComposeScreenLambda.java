/*
 * Restart callback that calls ActionSheetsKt.ActionSheetPanel again with the Composer it receives.
 * It passes the captured catalog, list, map, four callbacks, done and close actions, title and
 * content. It carries two change-flag words, flags and changed, and adjusts them differently.
 */
package app.ui;

import app.functions.ClickAction;
import app.functions.GraphicsLayerBlock;
import app.functions.InteractionEffect;
import app.lang.Unit;
import app.runtime.Composer;
import app.runtime.ComposerSetters;
import com.tortanix.spoileralert.domain.TeamCatalog;
import java.util.List;
import java.util.Map;

public final class ComposeScreenLambda implements InteractionEffect {
    public final TeamCatalog domainWrapper;
    public final List list;
    public final Map map;
    public final GraphicsLayerBlock onFirst;
    public final GraphicsLayerBlock onSecond;
    public final GraphicsLayerBlock onThird;
    public final GraphicsLayerBlock onFourth;
    public final ClickAction onDone;
    public final String title;
    public final InteractionEffect content;
    public final ClickAction onClose;
    public final int flags;
    public final int changed;

    public ComposeScreenLambda(TeamCatalog domainWrapper, List list, Map map, GraphicsLayerBlock onFirst, GraphicsLayerBlock onSecond, GraphicsLayerBlock onThird, GraphicsLayerBlock onFourth, ClickAction onDone, String title, InteractionEffect content, ClickAction onClose, int flags, int changed) {
        this.domainWrapper = domainWrapper;
        this.list = list;
        this.map = map;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.onFourth = onFourth;
        this.onDone = onDone;
        this.title = title;
        this.content = content;
        this.onClose = onClose;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unlike the Number casts in the sibling callbacks, the second argument here must be an
        // Integer. A Long there throws ClassCastException.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the first flag word gets bit 0 set, e.g. 6 becomes 7. The second word, changed,
        // goes through updateChangedFlags without that bit.
        int updateChangedFlags = ComposerSetters.updateChangedFlags(this.flags | 1);
        int updateChangedFlags2 = ComposerSetters.updateChangedFlags(this.changed);
        ActionSheetsKt.ActionSheetPanel(domainWrapper, list, map, onFirst, onSecond, onThird, onFourth, onDone, title, content, onClose, composer, updateChangedFlags, updateChangedFlags2);
        return Unit.INSTANCE;
    }
}
