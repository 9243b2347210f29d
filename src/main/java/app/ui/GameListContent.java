/*
 * Defers a call to HomeScreensKt.gameList. The constructor captures seven arguments plus an int
 * mask, and i later forwards them in the same order, with the first argument cast to I.p_2 and the
 * mask passed through I.d_2.X.
 */
package app.ui;

import java.util.List;
import java.util.Map;

public final class GameListContent implements y2.e_2 {
    public final List items;
    public final List selected;
    public final Map lookup;
    public final y2.c_2 onClick;
    public final Map styles;
    public final y2.e_2 content;
    public final y2.a_2 onDismiss;
    public final int flags;

    public GameListContent(List items, List selected, Map lookup, y2.c_2 onClick, Map styles, y2.e_2 content, y2.a_2 onDismiss, int flags) {
        this.items = items;
        this.selected = selected;
        this.lookup = lookup;
        this.onClick = onClick;
        this.styles = styles;
        this.content = content;
        this.onDismiss = onDismiss;
        this.flags = flags;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // Bit 0 is forced on before conversion, so a stored mask of 4 gives 5 and 5 stays 5. The
        // Integer cast above only throws for a second argument of another type.
        int updatedFlags = I.d_2.X(this.flags | 1);
        I.p_2 composer = (I.p_2) obj;
        HomeScreensKt.gameList(this.items, this.selected, this.lookup, this.onClick, this.styles, this.content, this.onDismiss, composer, updatedFlags);

        return l2.z_2.a;
    }
}
