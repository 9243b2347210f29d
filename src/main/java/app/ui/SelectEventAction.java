/*
 * Action that selects one event by looking up the event's id in eventsById and storing a pair of
 * the event and its RevealSelection in selectedState. When the id has no entry, selectedState is
 * set to null, which clears any earlier selection. Both kind branches run the same steps.
 */
package app.ui;

import app.shield.RevealSelection;
import app.shield.ShieldEntity;
import java.util.Map;

public final class SelectEventAction implements y2.a_2 {

    public final int kind;
    public final Map eventsById;
    public final ShieldEntity event;
    public final I.b0_2 selectedState;

    @Override
    public final Object c() {
        switch (kind) {
            case 0: {
                final ShieldEntity var2 = this.event;
                // The id is boxed to Long, so the lookup matches only Long keys; a map keyed by
                // Integer would return null and clear the selection.
                Long id = var2.id;
                final RevealSelection selection = (RevealSelection) this.eventsById.get(id);
                l2.j_2 pair = selection != null ? new l2.j_2(var2, selection) : null;
                this.selectedState.setValue(pair);
                return l2.z_2.a;
            }
            default: {
                final ShieldEntity var2 = this.event;
                Long id = var2.id;
                final RevealSelection selection = (RevealSelection) this.eventsById.get(id);
                l2.j_2 pair = selection != null ? new l2.j_2(var2, selection) : null;
                this.selectedState.setValue(pair);
                return l2.z_2.a;
            }
        }
    }

    public SelectEventAction(Map eventsById, ShieldEntity event, I.b0_2 selectedState, int kind) {
        this.kind = kind;
        this.eventsById = eventsById;
        this.event = event;
        this.selectedState = selectedState;
    }
}
