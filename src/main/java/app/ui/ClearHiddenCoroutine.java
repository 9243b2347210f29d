/*
 * Coroutine body that resets shared UI state when the activity reports open home requests. When
 * run, it reads openHomeRequests and, if the value is above zero, calls setCounter with 0 on
 * hiddenFlag, passes false to the sheet, expanded, dialog and menu setters, clears
 * selectedEventState and clears the activity's pending hidden item. b copies the captured activity
 * and six state holders into a new instance bound to a given completion. i builds that copy
 * through b and runs k on it once with the unit value.
 */
package app.ui;

import com.tortanix.spoileralert.ui.MainActivity;

public final class ClearHiddenCoroutine extends r2.i_2 implements y2.e_2 {

    public final MainActivity activity;
    public final I.b0_2 hiddenFlag;
    public final I.b0_2 revealDialogState;
    public final I.b0_2 notifyState;
    public final I.b0_2 expandedState;
    public final I.b0_2 pinnedState;
    public final I.b0_2 selectedEventState;

    public ClearHiddenCoroutine(MainActivity activity, I.b0_2 hiddenFlag, I.b0_2 revealDialogState, I.b0_2 notifyState, I.b0_2 expandedState, I.b0_2 pinnedState, I.b0_2 selectedEventState, p2.c_2 continuation) {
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
        return new ClearHiddenCoroutine(this.activity, this.hiddenFlag, this.revealDialogState, this.notifyState, this.expandedState, this.pinnedState, this.selectedEventState, completion);
    }

    @Override
    public final Object i(Object scope, Object completion) {
        ClearHiddenCoroutine coroutine = (ClearHiddenCoroutine) b((J2.C_2) scope, (p2.c_2) completion);
        l2.z_2 unit = l2.z_2.a;
        coroutine.k(unit);
        return unit;
    }

    @Override
    public final Object k(Object result) {
        q2.a_2 suspended = q2.a_2.COROUTINE_SUSPENDED;
        app.alerts.C_2.z(result);
        MainActivity activity = this.activity;
        int openRequests = ((Number) activity.openHomeRequests.getValue()).intValue();
        // Only a positive count such as 1 triggers the reset. A count of 0 or less leaves every
        // state unchanged.
        boolean reset = openRequests > 0;
        if (reset) {
            MainActivity.setCounter(0, this.hiddenFlag);
            MainActivity.setSheetVisible(this.revealDialogState, false);
            MainActivity.setExpandedState(this.notifyState, false);
            MainActivity.setDialogVisible(this.expandedState, false);
            MainActivity.setMenuVisible(this.pinnedState, false);
            this.selectedEventState.setValue(null);
            activity.setPendingHiddenItem(null);
        }
        return l2.z_2.a;
    }
}
