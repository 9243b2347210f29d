/*
 * Combines a list of shields with a list of games and returns a LinkedHashMap from shield id to
 * the games that fall inside that shield's time window. h stores the two lists in a fresh instance
 * and runs k on it directly. k indexes the shields by id, filters the games against each shield's
 * window, then groups the games that pass in the order they were matched.
 */
package app.ui;

import app.shield.GameEntity;
import app.shield.ShieldEntity;
import app.shield.ShieldUtils;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class EventGrouper extends r2.i_2 implements y2.f_2 {

    public List<? extends ShieldEntity> triggers;
    public List<? extends GameEntity> gates;

    @Override
    public final Object h(Object shields, Object games, Object completion) {
        List var3 = (List) shields;
        List var4 = (List) games;
        p2.c_2 var5 = (p2.c_2) completion;
        EventGrouper grouper = new EventGrouper(3, var5);
        grouper.triggers = var3;
        grouper.gates = var4;
        return grouper.k(l2.z_2.a);
    }

    @Override
    public final Object k(Object $result) {
        q2.a_2 suspended = q2.a_2.COROUTINE_SUSPENDED;
        app.alerts.C_2.z($result);
        Iterable triggers = this.triggers;
        Iterable gates = this.gates;
        // The value from m2.x_2.p is raised to at least 16 before it sizes the map, so a result of
        // 5 becomes 16.
        int capacity = m2.x_2.p(m2.n_2.R(triggers, 10));
        int initialCapacity = capacity < 16 ? 16 : capacity;
        LinkedHashMap shieldsById = new LinkedHashMap<>(initialCapacity);
        for (Object element : triggers) {
            long id = ((ShieldEntity) element).id;
            // A later shield with a repeated id replaces an earlier one, so each id maps to the
            // last shield that has it.
            shieldsById.put(Long.valueOf(id), element);
        }
        ArrayList matching = new ArrayList<>();
        for (Object element : gates) {
            GameEntity game = (GameEntity) element;
            long shieldId = game.shieldId;
            ShieldEntity shield = (ShieldEntity) shieldsById.get(Long.valueOf(shieldId));
            // A game is dropped when its shield id has no shield or that shield has no
            // armedAtMillis.
            if (shield != null) {
                Long armedAt = shield.armedAtMillis;
                if (armedAt != null) {
                    long windowEnd = armedAt;
                    long start = game.startMillis;
                    // games may start up to four hours before the shield was armed
                    if (start >= windowEnd - 14400000L) {
                        X2.q_2 json = ShieldUtils.json;
                        Long endMillis = ShieldUtils.endMillis((ShieldEntity) m2.x_2.n(Long.valueOf(game.shieldId), shieldsById));
                        if (endMillis != null) {
                            // The window ends at the shield's end time when endMillis returns one;
                            // otherwise it ends at armedAtMillis. Example: a shield armed at
                            // 20,000,000 with no end time keeps games that start from 5,600,000 to
                            // 20,000,000.
                            windowEnd = endMillis;
                        }
                        if (start <= windowEnd) {
                            matching.add(element);
                        }
                    }
                }
            }
        }
        LinkedHashMap grouped = new LinkedHashMap<>();
        for (Object element : matching) {
            long shieldId = ((GameEntity) element).shieldId;
            Long key = Long.valueOf(shieldId);
            Object group = grouped.get(key);
            if (group == null) {
                group = new ArrayList<>();
                grouped.put(key, group);
            }
            ((List) group).add(element);
        }
        return grouped;
    }

    public EventGrouper(int arity, p2.c_2 continuation) {
        super(arity, continuation);
    }
}
