package app.ui;

import app.concurrent.Coroutines;
import app.concurrent.internal.ContextScope;
import app.feedback.NotificationRepository;
import app.functions.GraphicsLayerBlock;
import app.lang.Unit;
import app.runtime.MutableHolder;
import app.shield.RevealOutcome;
import com.tortanix.spoileralert.ui.MainActivity;

/**
 * Handles a reveal outcome. If at least one item was revealed, it stamps the captured time and
 * raises the flag, then launches a message coroutine in the scope.
 */
public final class VisibilityCallback implements GraphicsLayerBlock {
    public final int kind;
    public final long timestamp;
    public final ContextScope scope;
    public final MutableHolder timestampHolder;
    public final MutableHolder flagHolder;
    public final NotificationRepository notificationRepository;

    public VisibilityCallback(long timestamp, ContextScope scope, MutableHolder timestampHolder, MutableHolder flagHolder, NotificationRepository notificationRepository, int kind) {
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
        ContextScope scope = this.scope;
        NotificationRepository notificationRepository = this.notificationRepository;
        MutableHolder mutableHolder = this.flagHolder;
        MutableHolder mutableHolder2 = this.timestampHolder;
        long j = this.timestamp;
        int i = this.kind;
        RevealOutcome revealOutcome = (RevealOutcome) obj;
        switch (i) {
            case 0:
                // A null outcome or a count of zero leaves both holders untouched.
                if (revealOutcome != null && revealOutcome.revealedCount > 0) {
                    // The timestamp is written before the flag is raised.
                    mutableHolder2.setValue(Long.valueOf(j));
                    int defaultIndex = MainActivity.DEFAULT_INDEX;
                    mutableHolder.setValue(Boolean.TRUE);
                }
                // The launch runs on every call, even for a null outcome, which the message
                // coroutine receives unchanged.
                Coroutines.launch$default(scope, null, 0, new ShowStoppedMessage(revealOutcome, notificationRepository, null), 3);
                break;
            // Kinds other than 0 launch StopHidingMessage instead; the holder updates are the
            // same.
            default:
                if (revealOutcome != null && revealOutcome.revealedCount > 0) {
                    mutableHolder2.setValue(Long.valueOf(j));
                    int defaultIndex2 = MainActivity.DEFAULT_INDEX;
                    mutableHolder.setValue(Boolean.TRUE);
                }
                Coroutines.launch$default(scope, null, 0, new StopHidingMessage(revealOutcome, notificationRepository, null), 3);
                break;
        }
        return unit;
    }
}
