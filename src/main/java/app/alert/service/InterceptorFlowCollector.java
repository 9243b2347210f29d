/*
 * Serves three flows of InterceptorService with one collector class, and kind picks the branch.
 * Kind 0 keeps only the alerts active at the current time, kind 1 stores the emitted list
 * unchanged, and any other kind treats each emission as a signal to refresh the service.
 */
package app.alert.service;

import app.schedule.AlertSchedule;

import com.tortanix.spoileralert.service.InterceptorService;

import java.util.List;

public final class InterceptorFlowCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final int kind;
    public final InterceptorService service;

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        switch (this.kind) {
            case 0: {
                List activeAlerts = (List) value;
                service.activeEntries = AlertSchedule.activeAt(System.currentTimeMillis(), activeAlerts);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                List list = (List) value;
                service.currentEntries = list;
                return kotlin.Unit.INSTANCE;
            }
            default:
                kotlin.Unit unitForNull = (kotlin.Unit) value;
                Object result = InterceptorService.refresh(this.service, continuation);
                // Passing COROUTINE_SUSPENDED back up makes the collecting flow suspend as well,
                // until refresh completes.
                if (result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {

                    return result;

                }
                return kotlin.Unit.INSTANCE;
        }
    }

    public InterceptorFlowCollector(InterceptorService service, int i) {
        this.kind = i;
        this.service = service;
    }
}
