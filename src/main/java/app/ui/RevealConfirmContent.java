package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Composable content of the root; kind 0 is the loading surface (see LoadingSurface). */
public final class RevealConfirmContent implements Function2<Composer, Integer, Unit> {
    private final int kind;
    private final MutableState<Boolean> banner;

    public RevealConfirmContent(int kind, MutableState<Boolean> banner) {
        this.kind = kind;
        this.banner = banner;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else if (kind == 0) {
            LoadingSurfaceKt.LoadingSurface(banner, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
