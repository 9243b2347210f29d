/*
 * Stores the twenty-one arguments of a HomeScreensKt.screenBody call and three int masks, then
 * replays that call from i with the first argument cast to I.p_2. Fields are passed back in the
 * order they were received, so adding or reordering a constructor parameter must be mirrored in
 * the call. The constructor accepts only ArrayList for games and LinkedHashMap for sections and
 * cache.
 */
package app.ui;

import com.tortanix.spoileralert.domain.TeamCatalog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ScreenBodyContent implements y2.e_2 {
    public final Map teams;
    public final ArrayList games;
    public final HomeListState listState;
    public final LinkedHashMap sections;
    public final LinkedHashMap cache;
    public final Map colors;
    public final Map labels;
    public final List order;
    public final EventsSummary header;
    public final TeamCatalog settings;
    public final y2.a_2 onRefresh;
    public final y2.a_2 onBack;
    public final y2.e_2 toolbar;
    public final y2.e_2 body;
    public final y2.c_2 onSelect;
    public final y2.e_2 footer;
    public final y2.c_2 onToggle;
    public final y2.a_2 onHide;
    public final y2.c_2 onSearch;
    public final y2.a_2 onRetry;
    public final y2.c_2 onChange;
    public final int flagsA;
    public final int flagsB;
    public final int flagsC;

    public ScreenBodyContent(Map teams, ArrayList games, HomeListState listState, LinkedHashMap sections, LinkedHashMap cache,
                             Map colors, Map labels, List order, EventsSummary header, TeamCatalog settings, y2.a_2 onRefresh, y2.a_2 onBack, y2.e_2 toolbar,
                             y2.e_2 body, y2.c_2 onSelect, y2.e_2 footer, y2.c_2 onToggle, y2.a_2 onHide, y2.c_2 onSearch, y2.a_2 onRetry, y2.c_2 onChange,
                             int flagsA, int flagsB, int flagsC) {
        this.teams = teams;
        this.games = games;
        this.listState = listState;
        this.sections = sections;
        this.cache = cache;
        this.colors = colors;
        this.labels = labels;
        this.order = order;
        this.header = header;
        this.settings = settings;
        this.onRefresh = onRefresh;
        this.onBack = onBack;
        this.toolbar = toolbar;
        this.body = body;
        this.onSelect = onSelect;
        this.footer = footer;
        this.onToggle = onToggle;
        this.onHide = onHide;
        this.onSearch = onSearch;
        this.onRetry = onRetry;
        this.onChange = onChange;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
        this.flagsC = flagsC;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        ((Integer) obj2).getClass();

        // Only the first mask gets bit 0 set before I.d_2.X, so 8 becomes 9. The second and third
        // masks go through I.d_2.X as stored.
        int updatedA = I.d_2.X(this.flagsA | 1);
        int updatedB = I.d_2.X(this.flagsB);
        int updatedC = I.d_2.X(this.flagsC);
        // The three converted masks follow the I.p_2 argument in A, B, C order. The Integer cast
        // above only rejects a second argument of another type, and its value is otherwise unused.
        HomeScreensKt.screenBody(this.teams, this.games, this.listState, this.sections, this.cache, this.colors, this.labels, this.order, this.header, this.settings, this.onRefresh, this.onBack, this.toolbar, this.body, this.onSelect, this.footer, this.onToggle, this.onHide, this.onSearch, this.onRetry, this.onChange, (I.p_2) obj, updatedA, updatedB, updatedC);

        return l2.z_2.a;
    }
}
