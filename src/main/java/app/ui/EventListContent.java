/*
 * Composable body that draws the event list by forwarding its captured list, counts map, catalog,
 * callbacks, banner flag and title to EventScreensKt.EventList. The first flag word gets its
 * lowest bit set and passes through I.d_2.X. The second flag word is passed unchanged.
 */
package app.ui;

import com.tortanix.spoileralert.domain.TeamCatalog;
import java.util.List;
import java.util.Map;

public final class EventListContent implements y2.e_2 {

    public final List items;
    public final Map countsByEvent;
    public final TeamCatalog domainState;
    public final y2.c_2 onFirstClick;
    public final y2.c_2 onSecondClick;
    public final boolean showBanner;
    public final y2.c_2 onThirdClick;
    public final y2.a_2 onDismiss;
    public final String title;
    public final int flagsA;
    public final int flagsB;

    @Override
    public final Object i(Object composer, Object $changed) {
        I.p_2 $composer = (I.p_2) composer;
        // flagsA gets bit 0 set before X is applied, so 0 becomes 1 and 4 becomes 5.
        int changedNew = I.d_2.X(this.flagsA | 1);
        String title = this.title;
        int flagsB = this.flagsB;
        EventScreensKt.EventList(this.items, this.countsByEvent, this.domainState, this.onFirstClick, this.onSecondClick, this.showBanner, this.onThirdClick, this.onDismiss, title, $composer, changedNew, flagsB);
        return l2.z_2.a;
    }

    public EventListContent(List items, Map countsByEvent, TeamCatalog domainState, y2.c_2 onFirstClick, y2.c_2 onSecondClick, boolean showBanner, y2.c_2 onThirdClick, y2.a_2 onDismiss, String title, int flagsA, int flagsB) {
        this.items = items;
        this.countsByEvent = countsByEvent;
        this.domainState = domainState;
        this.onFirstClick = onFirstClick;
        this.onSecondClick = onSecondClick;
        this.showBanner = showBanner;
        this.onThirdClick = onThirdClick;
        this.onDismiss = onDismiss;
        this.title = title;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }
}
