/*
 * Coroutine body that resets shared UI state when the activity has pending openVaultRequests. b
 * copies the captured activity and six state holders into a new instance bound to a given
 * completion, and i builds that copy and runs k on it once with unit. Unlike ClearHiddenCoroutine,
 * it calls setCounter with 1 and does not touch the pending hidden item.
 */
package app.ui;

import com.tortanix.spoileralert.ui.MainActivity;

public final class HideResetCoroutine extends r2.i_2 implements y2.e_2 {

    public final MainActivity activity;
    public final I.b0_2 hiddenFlag;
    public final I.b0_2 revealDialogState;
    public final I.b0_2 notifyState;
    public final I.b0_2 expandedState;
    public final I.b0_2 pinnedState;
    public final I.b0_2 selectedEventState;

    public HideResetCoroutine(MainActivity activity, I.b0_2 hiddenFlag, I.b0_2 revealDialogState, I.b0_2 notifyState, I.b0_2 expandedState, I.b0_2 pinnedState, I.b0_2 selectedEventState, p2.c_2 continuation) {
        super(2, continuation);
        this.activity = activity;
        this.hiddenFlag = hiddenFlag;
        this.revealDialogState = revealDialogState;
        this.notifyState = notifyState;
        this.expandedState = expandedState;
        this.pinnedState = pinnedState;
        this.selectedEventState = selectedEventState;
    }

    @Override
    public final p2.c_2 b(Object value, p2.c_2 completion) {
        return new HideResetCoroutine(this.activity, this.hiddenFlag, this.revealDialogState, this.notifyState, this.expandedState, this.pinnedState, this.selectedEventState, completion);
    }

    @Override
    public final Object i(Object scope, Object completion) {
        HideResetCoroutine coroutine = (HideResetCoroutine) b((J2.C_2) scope, (p2.c_2) completion);
        l2.z_2 unit = l2.z_2.a;
        coroutine.k(unit);
        return unit;
    }

    @Override
    public final Object k(Object result) {
        q2.a_2 suspended = q2.a_2.COROUTINE_SUSPENDED;
        app.alerts.C_2.z(result);
        // closedRequests is read from openVaultRequests. Only a value above zero, such as 2, runs
        // the reset; 0 or a negative value returns with nothing changed.
        int closedRequests = ((Number) this.activity.openVaultRequests.getValue()).intValue();
        boolean reset = closedRequests > 0;
        if (reset) {
            MainActivity.setCounter(1, this.hiddenFlag);
            MainActivity.setSheetVisible(this.revealDialogState, false);
            MainActivity.setExpandedState(this.notifyState, false);
            MainActivity.setDialogVisible(this.expandedState, false);
            MainActivity.setMenuVisible(this.pinnedState, false);
            // selectedEventState is cleared to null as the last step, and no other state changes
            // here.
            this.selectedEventState.setValue(null);
        }
        return l2.z_2.a;
    }
}
