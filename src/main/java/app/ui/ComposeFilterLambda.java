/*
 * Restart callback that calls HomeScreensKt.HomeFilter again with the captured repository, click
 * action, modifier and flag. It uses the Composer it receives and an adjusted copy of the stored
 * change flags.
 */
package app.ui;

import app.functions.ClickAction;
import app.functions.InteractionEffect;
import app.lang.Unit;
import app.modifier.Modifier;
import app.runtime.Composer;
import app.runtime.ComposerSetters;
import app.shield.VaultEntity;

public final class ComposeFilterLambda implements InteractionEffect {
    public final VaultEntity repository;
    public final ClickAction action;
    public final Modifier modifier;
    public final boolean flag;
    public final int flags;
    public final int extra;

    public ComposeFilterLambda(VaultEntity repository, ClickAction action, Modifier modifier, boolean flag, int flags, int extra) {
        this.repository = repository;
        this.action = action;
        this.modifier = modifier;
        this.flag = flag;
        this.flags = flags;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer. The second is only cast to Number and is
        // otherwise ignored, so a non-number there throws ClassCastException.
        Composer composer = (Composer) obj;
        ((Number) obj2).getClass();
        // Bit 0 is set before updateChangedFlags, e.g. flags 4 becomes 5. The extra value is
        // passed through unchanged.
        int i = flags | 1;
        ClickAction onSelect = action;
        Modifier modifier = this.modifier;
        HomeScreensKt.HomeFilter(repository, onSelect, modifier, flag, composer, ComposerSetters.updateChangedFlags(i), extra);
        return Unit.INSTANCE;
    }
}
