/*
 * Restart lambda that repeats one HomeScreensKt.ItemDetailsContent call with the three strings,
 * modifier and size it captured; its Integer argument is only cast and null-checked.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;

public final class ItemDetailsScreen implements Function2 {
    public final String title;
    public final String subtitle;
    public final String detail;
    public final Modifier modifier;
    public final float size;
    public final int changedFlags;
    public final int defaultFlags;

    public ItemDetailsScreen(String title, String subtitle, String detail, Modifier modifier, float size, int changedFlags, int defaultFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.detail = detail;
        this.modifier = modifier;
        this.size = size;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // changedFlags gets bit 0 set before updateChangedFlags, while defaultFlags is passed on
        // exactly as stored.
        HomeScreensKt.ItemDetailsContent(this.title, this.subtitle, this.detail, this.modifier, this.size, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
