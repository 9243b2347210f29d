/*
 * Callback for a RevealOutcome that records when something was revealed and then starts a
 * coroutine. If the outcome reports at least one revealed item, it stores the captured timestamp
 * in one state holder and true in another. In every case it then launches ShowStoppedMessage for
 * kind 0, or StopHidingMessage otherwise, passing it the outcome and the SnackbarHostState.
 */
package app.ui;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.material3.SnackbarHostState;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import app.shield.RevealOutcome;
import com.tortanix.spoileralert.ui.MainActivity;

public final class VisibilityCallback implements Function1 {
    public final int kind;
    public final long timestamp;
    public final CoroutineScope scope;
    public final MutableState timestampHolder;
    public final MutableState flagHolder;
    public final SnackbarHostState notificationRepository;

    /**
     * timestamp is fixed at construction, so every call writes that same value rather than the
     * time of the call.
     */
    public VisibilityCallback(long timestamp, CoroutineScope scope, MutableState timestampHolder, MutableState flagHolder, SnackbarHostState notificationRepository, int kind) {
        this.kind = kind;
        this.timestamp = timestamp;
        this.scope = scope;
        this.timestampHolder = timestampHolder;
        this.flagHolder = flagHolder;
        this.notificationRepository = notificationRepository;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        CoroutineScope scope = this.scope;
        SnackbarHostState notificationRepository = this.notificationRepository;
        MutableState mutableHolder = this.flagHolder;
        MutableState mutableHolder2 = this.timestampHolder;
        long j = this.timestamp;
        int i = this.kind;
        // The argument may be null, which skips the state updates.
        RevealOutcome revealOutcome = (RevealOutcome) obj;
        switch (i) {
            case 0:
                // revealedCount must be positive. A count of 0 leaves both holders untouched, and
                // 3 sets the timestamp and sets the flag to true.
                if (revealOutcome != null && revealOutcome.revealedCount > 0) {
                    mutableHolder2.setValue(Long.valueOf(j));
                    int defaultIndex = MainActivity.DEFAULT_INDEX;
                    mutableHolder.setValue(Boolean.TRUE);
                }
                // The launch happens whether or not anything was revealed. It runs in the scope's
                // own context, since EmptyCoroutineContext adds nothing, and
                // CoroutineStart.DEFAULT schedules it at once.
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowStoppedMessage(revealOutcome, notificationRepository, null));
                break;
            default:
                if (revealOutcome != null && revealOutcome.revealedCount > 0) {
                    mutableHolder2.setValue(Long.valueOf(j));
                    int defaultIndex2 = MainActivity.DEFAULT_INDEX;
                    mutableHolder.setValue(Boolean.TRUE);
                }
                // This does the same updates as kind 0, and only the launched message coroutine
                // differs. The outcome passed may be null.
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StopHidingMessage(revealOutcome, notificationRepository, null));
                break;
        }
        return unit;
    }
}
