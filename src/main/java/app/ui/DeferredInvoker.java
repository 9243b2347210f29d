/*
 * Zero-argument callback that opens the captured team through GameScreensKt.openTeam, using the
 * shared snapshot list, and returns Unit.
 */
package app.ui;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import com.tortanix.spoileralert.domain.Team;

public final class DeferredInvoker implements Function0 {
    public final int kind;
    public final Team team;
    public final SnapshotStateList teamRepository;

    public DeferredInvoker(Team team, SnapshotStateList teamRepository, int kind) {
        this.kind = kind;
        this.team = team;
        this.teamRepository = teamRepository;
    }

    @Override
    public final Object invoke() {
        // Both branches make the same call, so kind has no effect on the outcome.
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
