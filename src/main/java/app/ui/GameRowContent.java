/*
 * Captures the arguments of one HomeScreensKt.gameRow call so it can be run again with a Compose
 * Composer. invoke casts the first argument to Composer, checks that the second is an Integer, and
 * passes the captured strings, TeamCatalog and both int masks on in their original order.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.tortanix.spoileralert.domain.TeamCatalog;

public final class GameRowContent implements Function2 {
    public final String title;
    public final String subtitle;
    public final TeamCatalog game;
    public final String date;
    public final String venue;
    public final String status;
    public final int changed;
    public final int flags;

    public GameRowContent(String title, String subtitle, TeamCatalog game, String date, String venue, String status, int changed, int flags) {
        this.title = title;
        this.subtitle = subtitle;
        this.game = game;
        this.date = date;
        this.venue = venue;
        this.status = status;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // Only changed gets bit 0 set and goes through updateChangedFlags. flags is forwarded
        // untouched as the last argument, so the two masks must not be swapped.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Composer composer = (Composer) obj;
        String str = this.status;
        int flags = this.flags;

        HomeScreensKt.gameRow(this.title, this.subtitle, this.game, this.date, this.venue, str, composer, updatedFlags, flags);

        return Unit.INSTANCE;
    }
}
