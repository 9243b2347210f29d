/*
 * Composable body that draws one event row by passing its ten captured values to
 * EventScreensKt.EventItem with the given composer. The changed value it passes is computed from
 * the stored flags, not from the incoming argument.
 */
package app.ui;

import app.shield.LeagueGameEntity;
import com.tortanix.spoileralert.domain.TeamCatalog;

public final class EventItemContent implements y2.e_2 {

    public final LeagueGameEntity item;
    public final String title;
    public final TeamCatalog domainState;
    public final long timestamp;
    public final y2.a_2 onClick;
    public final y2.a_2 onLongClick;
    public final boolean isHidden;
    public final boolean isSelected;
    public final y2.a_2 onToggle;
    public final int flags;

    @Override
    public final Object i(Object composer, Object $changed) {
        I.p_2 $composer = (I.p_2) composer;
        // The stored flags get bit 0 forced on before I.d_2.X is applied. For example, flags 6
        // goes into X as 7, and the result is what EventItem receives.
        int changedNew = I.d_2.X(this.flags | 1);
        LeagueGameEntity event = this.item;
        String title = this.title;
        boolean isSelected = this.isSelected;
        y2.a_2 onToggle = this.onToggle;
        EventScreensKt.EventItem(event, title, this.domainState, this.timestamp, this.onClick, this.onLongClick, this.isHidden, isSelected, onToggle, $composer, changedNew);
        return l2.z_2.a;
    }

    public EventItemContent(LeagueGameEntity item, String title, TeamCatalog domainState, long timestamp, y2.a_2 onClick, y2.a_2 onLongClick, boolean isHidden, boolean isSelected, y2.a_2 onToggle, int flags) {
        this.item = item;
        this.title = title;
        this.domainState = domainState;
        this.timestamp = timestamp;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.isHidden = isHidden;
        this.isSelected = isSelected;
        this.onToggle = onToggle;
        this.flags = flags;
    }
}
