package app.ui;

import app.functions.ClickAction;
import app.lang.Unit;
import app.snapshot.TeamRepository;
import com.tortanix.spoileralert.domain.Team;

/**
 * Click handler that opens the captured team through the repository. Both kinds make the same
 * call, so kind does not change the behaviour.
 */
public final class DeferredInvoker implements ClickAction {
    public final int kind;
    public final Team team;
    public final TeamRepository teamRepository;

    public DeferredInvoker(Team team, TeamRepository teamRepository, int kind) {
        this.kind = kind;
        this.team = team;
        this.teamRepository = teamRepository;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                GameScreensKt.openTeam(this.teamRepository, this.team);
                break;
            default:
                GameScreensKt.openTeam(this.teamRepository, this.team);
                break;
        }
        return Unit.INSTANCE;
    }
}
