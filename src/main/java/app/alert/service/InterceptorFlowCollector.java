package app.alert.service;

import app.schedule.AlertSchedule;

import com.tortanix.spoileralert.service.InterceptorService;

import java.util.List;

public final class InterceptorFlowCollector implements M2.h_2 {
    public final int kind;
    public final InterceptorService service;

    @Override
    public final Object e(Object value, p2.c_2 continuation) {
        // Kind 0 keeps only the alerts active at the current time. Kind 1 stores the list
        // unchanged. Any other kind ignores the value and refreshes the service.
        switch (this.kind) {
            case 0: {
                List activeAlerts = (List) value;
                service.activeEntries = AlertSchedule.activeAt(System.currentTimeMillis(), activeAlerts);
                return l2.z_2.a;
            }
            case 1: {
                List list = (List) value;
                service.currentEntries = list;
                return l2.z_2.a;
            }
            default:
                l2.z_2 unitForNull = (l2.z_2) value;
                Object result = InterceptorService.refresh(this.service, continuation);
                // A suspended refresh must return the marker unchanged so the caller suspends too.
                if (result == q2.a_2.COROUTINE_SUSPENDED) {

                    return result;

                }
                return l2.z_2.a;
        }
    }

    public InterceptorFlowCollector(InterceptorService service, int i) {
        this.kind = i;
        this.service = service;
    }
}
