/*
 * Zero-argument callback that passes the captured list and team to ActionSheetsKt.selectTeam and
 * returns Unit.
 */
package app.ui;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import com.tortanix.spoileralert.domain.Team;
import java.util.List;

public final class NavigateAction implements Function0 {
    public final int kind;
    public final Team team;
    public final List list;

    /**
     * The parameters come in the order team, list, kind.
     */
    public NavigateAction(Team team, List list, int kind) {
        this.kind = kind;
        this.team = team;
        this.list = list;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        // Every kind runs the same call, so the result does not depend on kind.
        switch (i) {
            case 0:
                ActionSheetsKt.selectTeam(this.list, this.team);
                break;
            default:
                ActionSheetsKt.selectTeam(this.list, this.team);
                break;
        }
        return Unit.INSTANCE;
    }
}
