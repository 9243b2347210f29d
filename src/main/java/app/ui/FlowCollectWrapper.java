/*
 * Flow that passes collection to an upstream flow after wrapping the downstream collector in a
 * FilteringCollector. That collector is built with the shared identity and a mode of 0 or 1. The
 * upstream flow drives all collection, and this class adds no buffering of its own.
 */
package app.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;

public final class FlowCollectWrapper implements Flow {
    public final int mode;
    public final Flow upstream;
    public final DemoNotificationIdentity identity;

    public FlowCollectWrapper(Flow upstream, DemoNotificationIdentity identity, int mode) {
        this.mode = mode;
        this.upstream = upstream;
        this.identity = identity;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // Mode 0 builds the collector with 0, and any other mode, e.g. 2, builds it with 1.
        switch (mode) {
            case 0:
                {
                    FilteringCollector syncWorker = new FilteringCollector(flowCollector, identity, 0);
                    Object collect = upstream.collect(syncWorker, continuation);
                    // If upstream suspends, the suspension marker is returned so the caller
                    // suspends too. Any other result is replaced by Unit.
                    return collect != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect;
                }
            default:
                {
                    FilteringCollector syncWorker = new FilteringCollector(flowCollector, identity, 1);
                    Object collect = upstream.collect(syncWorker, continuation);
                    return collect != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect;
                }
        }
    }
}
