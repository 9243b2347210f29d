/*
 * Coroutine body that acts once a pending hidden item exists. It optionally starts that item's
 * countdown, then closes the sheet, collapses the expanded state, hides the dialog and menu and
 * clears the selection. b copies the captured activity and five states onto a new continuation. i
 * runs that copy's k at once and returns l2.z_2.a, whatever k returns.
 */
package app.ui;

import com.tortanix.spoileralert.ui.MainActivity;

public final class SpoilerCleanupLambda extends r2.i_2 implements y2.e_2 {
    public final MainActivity activity;
    public final I.b0_2 sheetState;
    public final I.b0_2 expandedState;
    public final I.b0_2 dialogState;
    public final I.b0_2 menuState;
    public final I.b0_2 selectionState;

    public SpoilerCleanupLambda(MainActivity activity, I.b0_2 sheetState, I.b0_2 expandedState, I.b0_2 dialogState, I.b0_2 menuState, I.b0_2 selectionState, p2.c_2 continuation) {
        this.activity = activity;
        this.sheetState = sheetState;
        this.expandedState = expandedState;
        this.dialogState = dialogState;
        this.menuState = menuState;
        this.selectionState = selectionState;
        super(2, continuation);
    }

    @Override
    public final p2.c_2 b(Object obj, p2.c_2 continuation) {
        I.b0_2 menuState = this.menuState;
        I.b0_2 selectionState = this.selectionState;
        return new SpoilerCleanupLambda(this.activity, this.sheetState, this.expandedState, this.dialogState, menuState, selectionState, continuation);
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        SpoilerCleanupLambda spoilerCleanupLambda = (SpoilerCleanupLambda) b((J2.C_2) obj, (p2.c_2) obj2);
        l2.z_2 unit = l2.z_2.a;
        spoilerCleanupLambda.k(unit);
        return unit;
    }

    @Override
    public final Object k(Object obj) {
        q2.a_2 coroutineSingletons = q2.a_2.COROUTINE_SUSPENDED;
        app.alerts.C_2.z(obj);
        int defaultIndex = MainActivity.DEFAULT_INDEX;
        MainActivity activity = this.activity;
        // With no pending hidden item the body returns at once and none of the five states is
        // touched.
        SpoilerRecord record = activity.getPendingHiddenItem();
        l2.z_2 unit = l2.z_2.a;
        if (record == null) {
            return unit;
        }
        // The countdown starts only when the record's hasCountdown is set, using its gameTime. It
        // is started before any of the UI states are reset.
        if (record.hasCountdown) {
            activity.getViewModel().startCountdown(record.gameTime);
        }
        // These resets run for every non-null record, whether or not a countdown was started.
        MainActivity.setSheetVisible(this.sheetState, false);
        MainActivity.setExpandedState(this.expandedState, false);
        MainActivity.setDialogVisible(this.dialogState, false);
        MainActivity.setMenuVisible(this.menuState, false);
        // The selection is written directly to null rather than through a MainActivity helper.
        this.selectionState.setValue(null);
        return unit;
    }
}
