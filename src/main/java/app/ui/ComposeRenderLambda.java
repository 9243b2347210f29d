/*
 * Restart callback that calls one of four composables chosen by kind. Their arguments sit in
 * untyped value, list, content and action slots that invoke casts back. Kind 0 draws the home game
 * list, kind 1 calls EventArmer.arm, kind 2 draws the game screen, and any other kind draws the
 * action sheet buttons.
 */
package app.ui;

import app.functions.ClickAction;
import app.functions.GraphicsLayerBlock;
import app.functions.InteractionEffect;
import app.lang.Unit;
import app.modifier.Modifier;
import app.runtime.Composer;
import app.runtime.ComposerSetters;
import app.snapshot.TeamRepository;
import com.tortanix.spoileralert.domain.TeamCatalog;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ComposeRenderLambda implements InteractionEffect {
    public final int kind;
    public final Object value;
    public final List list;
    public final Object action;
    public final Object content;
    public final int changed;

    /**
     * Fixes kind at 2. The TeamRepository is stored in the List-typed list field. In this
     * constructor, action comes before content.
     */
    public ComposeRenderLambda(TeamCatalog value, TeamRepository list, ClickAction action, Modifier content, int changed) {
        this.kind = 2;
        this.value = value;
        this.list = list;
        this.action = action;
        this.content = content;
        this.changed = changed;
    }

    /**
     * General form, with content before action in the parameters. This is the reverse of the kind
     * 2 constructor, so swapping them would break the casts in invoke.
     */
    public ComposeRenderLambda(Object value, List list, Object content, Object action, int changed, int kind) {
        this.kind = kind;
        this.value = value;
        this.list = list;
        this.content = content;
        this.action = action;
        this.changed = changed;
    }

    @Override public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).getClass();
                int i = changed;
                // Kind 0 requires list to be an ArrayList, not just any List, or this cast throws
                // ClassCastException.
                ArrayList list = (ArrayList) this.list;
                InteractionEffect onEdit = (InteractionEffect) this.content;
                ClickAction onOpenGame = (ClickAction) this.action;
                HomeScreensKt.HomeGameList((GameTimelineState) this.value, list, onEdit, onOpenGame, composer, ComposerSetters.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).getClass();
                int i7 = changed;
                // In kind 1, content is a Map and action is a Long, and value is cast to List.
                Map contentMap = (Map) this.content;
                Long actionValue = (Long) this.action;
                EventArmer.arm((List) this.value, this.list, contentMap, actionValue, composer2, ComposerSetters.updateChangedFlags(i7 | 1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).getClass();
                int i12 = changed;
                // In kind 2, action is the ClickAction and content is the Modifier.
                ClickAction back = (ClickAction) this.action;
                Modifier modifier = (Modifier) this.content;
                GameScreensKt.GameScreen((TeamCatalog) this.value, (TeamRepository) this.list, back, modifier, composer3, ComposerSetters.updateChangedFlags(i12 | 1));
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) obj;
                ((Number) obj2).getClass();
                int i8 = changed;
                // The default branch reverses that: content is a GraphicsLayerBlock and action is
                // the Modifier. Every branch sets bit 0 of changed, e.g. 2 becomes 3.
                ActionSheetsKt.ActionSheetButtons((TeamCatalog) this.value, this.list, (GraphicsLayerBlock) this.content, (Modifier) this.action, composer4, ComposerSetters.updateChangedFlags(i8 | 1));
                return Unit.INSTANCE;
        }
    }
}
