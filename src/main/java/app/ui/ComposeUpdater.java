/*
 * Restart callback that calls a three-string composable chosen by kind. Kinds 0 and 1 both call
 * HomeScreensKt.HomeSection, and any other kind calls NotificationButtons.ActionCard. The extra
 * slot is typed Object because what it holds depends on kind.
 */
package app.ui;

import app.functions.ClickAction;
import app.functions.InteractionEffect;
import app.lang.Unit;
import app.modifier.Modifier;
import app.runtime.Composer;
import app.runtime.ComposerSetters;
import app.ui.notify.NotificationButtons;

public final class ComposeUpdater implements InteractionEffect {
    public final int kind;
    public final String first;
    public final String second;
    public final String third;
    /**
     * Holds a String for kinds 0 and 1 and a ClickAction for any other kind. A mismatch throws
     * ClassCastException in invoke.
     */
    public final Object extra;
    public final Modifier modifier;
    public final int changed;

    /**
     * kind is the last parameter, after changed, and is not checked against extra.
     */
    public ComposeUpdater(String first, String second, String third, Object extra, Modifier modifier, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.extra = extra;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Every branch sets bit 0 of changed before updateChangedFlags, e.g. 0 becomes 1.
                HomeScreensKt.HomeSection(this.first, this.second, this.third, (String) this.extra, this.modifier, composer, ComposerSetters.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                // This is the same call as kind 0, so both kinds render the same section.
                HomeScreensKt.HomeSection(this.first, this.second, this.third, (String) this.extra, this.modifier, composer2, ComposerSetters.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                // extra must be the ClickAction given to the card.
                NotificationButtons.ActionCard(this.first, this.second, this.third, (ClickAction) this.extra, this.modifier, composer3, ComposerSetters.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
