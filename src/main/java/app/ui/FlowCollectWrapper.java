package app.ui;

import app.coroutines.Continuation;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.flow.Flow;
import app.flow.FlowCollector;
import app.flow.FlowOperator;
import app.lang.Unit;

/**
 * Collects the upstream flow through a SyncWorker built from the downstream collector and the
 * identity. The mode field selects the worker's mode.
 */
public final class FlowCollectWrapper implements FlowOperator {
    public final int mode;
    public final Flow upstream;
    public final DemoNotificationIdentity identity;

    public FlowCollectWrapper(Flow upstream, DemoNotificationIdentity identity, int mode) {
        this.mode = mode;
        this.upstream = upstream;
        this.identity = identity;
    }

    /**
     * Returns Unit once the upstream finishes without suspending. Otherwise it passes the
     * suspension marker back so the caller resumes later.
     */
    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (mode) {
            case 0:
                {
                    SyncWorker syncWorker = new SyncWorker(flowCollector, identity, 0);
                    Object collect = upstream.collect(syncWorker, continuation);
                    return collect != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect;
                }
            // Any mode other than 0 becomes worker mode 1, so modes 1, 2 and -1 all behave the
            // same.
            default:
                {
                    SyncWorker syncWorker = new SyncWorker(flowCollector, identity, 1);
                    Object collect = upstream.collect(syncWorker, continuation);
                    return collect != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect;
                }
        }
    }
}
