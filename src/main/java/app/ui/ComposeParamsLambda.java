/*
 * Restart callback shared by two home-screen composables. The constructor that is used fixes kind
 * and stores the arguments in generic slots. invoke casts the slots back and calls
 * HomeScreensKt.HomeContent for kind 0 or HomeScreensKt.HomeLayout for kind 1. The slots first to
 * fifth and action hold different types for each kind, so a slot must only be read by the branch
 * that matches the constructor that filled it.
 */
package app.ui;

import app.functions.ClickAction;
import app.functions.ComposableContent;
import app.functions.GraphicsLayerBlock;
import app.functions.InteractionEffect;
import app.lang.Function;
import app.lang.Unit;
import app.runtime.Composer;
import app.runtime.ComposerSetters;
import com.tortanix.spoileralert.domain.TeamCatalog;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ComposeParamsLambda implements InteractionEffect {
    /**
     * Set only by the constructors: 0 for the game-state constructor and 1 for the map-and-list
     * constructor. invoke sends any non-zero value to HomeLayout.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final GraphicsLayerBlock onChange;
    public final InteractionEffect leadingContent;
    public final Object fifth;
    public final InteractionEffect trailingContent;
    public final Function action;
    public final int changed;

    /**
     * Kind 0 layout: first to fourth hold the game info, score check, timeline and catch-up state.
     * fifth holds the second GraphicsLayerBlock, and action holds the ComposableContent.
     */
    public ComposeParamsLambda(GameInfo gameInfo, ScoreCheckState scoreCheckState, GameTimelineState gameTimelineState, CatchUpCheckState catchUpCheckState, GraphicsLayerBlock graphicsLayerBlock, InteractionEffect interactionEffect, GraphicsLayerBlock graphicsLayerBlock2, InteractionEffect interactionEffect2, ComposableContent composableContent, int i) {
        this.kind = 0;
        this.first = gameInfo;
        this.second = scoreCheckState;
        this.third = gameTimelineState;
        this.fourth = catchUpCheckState;
        this.onChange = graphicsLayerBlock;
        this.leadingContent = interactionEffect;
        this.fifth = graphicsLayerBlock2;
        this.trailingContent = interactionEffect2;
        this.action = composableContent;
        this.changed = i;
    }

    /**
     * Kind 1 layout: fifth holds the TeamCatalog and action holds the ClickAction. The same slots
     * carry different types than in kind 0.
     */
    public ComposeParamsLambda(Map map, List list, LinkedHashMap linkedHashMap, Map map2, TeamCatalog teamCatalog, GraphicsLayerBlock graphicsLayerBlock, InteractionEffect interactionEffect, ClickAction clickAction, InteractionEffect interactionEffect2, int i) {
        this.kind = 1;
        this.first = map;
        this.second = list;
        this.third = linkedHashMap;
        this.fourth = map2;
        this.fifth = teamCatalog;
        this.onChange = graphicsLayerBlock;
        this.leadingContent = interactionEffect;
        this.action = clickAction;
        this.trailingContent = interactionEffect2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // These casts mirror the kind 0 constructor, and a slot of the wrong type throws
                // ClassCastException here. The stored changed value gets bit 0 set, e.g. 8 becomes
                // 9.
                HomeScreensKt.HomeContent((GameInfo) this.first, (ScoreCheckState) this.second, (GameTimelineState) this.third, (CatchUpCheckState) this.fourth, this.onChange, this.leadingContent, (GraphicsLayerBlock) this.fifth, this.trailingContent, (ComposableContent) this.action, composer, ComposerSetters.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                // third is cast to LinkedHashMap rather than Map, so that slot must keep that
                // exact type.
                HomeScreensKt.HomeLayout((Map) this.first, (List) this.second, (LinkedHashMap) this.third, (Map) this.fourth, (TeamCatalog) this.fifth, this.onChange, this.leadingContent, (ClickAction) this.action, this.trailingContent, composer2, ComposerSetters.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
