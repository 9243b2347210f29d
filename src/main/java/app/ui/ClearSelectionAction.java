package app.ui;

import com.tortanix.spoileralert.ui.MainActivity;

public final class ClearSelectionAction implements y2.a_2 {
    public final MainActivity activity;
    public final I.b0_2 questionState;
    public final I.b0_2 settingsState;
    public final I.b0_2 teamsState;
    public final I.b0_2 findGameState;
    public final I.b0_2 historyState;
    public final I.b0_2 catchUpState;

    public ClearSelectionAction(MainActivity activity, I.b0_2 questionState, I.b0_2 settingsState, I.b0_2 teamsState, I.b0_2 findGameState, I.b0_2 historyState, I.b0_2 catchUpState) {
        this.activity = activity;
        this.questionState = questionState;
        this.settingsState = settingsState;
        this.teamsState = teamsState;
        this.findGameState = findGameState;
        this.historyState = historyState;
        this.catchUpState = catchUpState;
    }

    /**
     * Acts as a two-step back action. An open question is cleared on its own; only when none is
     * open are every screen flag, the catch-up state and the pending hidden item reset.
     */
    @Override
    public final Object c() {
        int defaultIndex = MainActivity.DEFAULT_INDEX;
        I.b0_2 questionState = this.questionState;
        if (((GameInfo) questionState.getValue()) != null) {
            questionState.setValue(null);
        } else {
            // All four screen flags take FALSE, but catchUpState takes null.
            Boolean bool = Boolean.FALSE;
            this.settingsState.setValue(bool);
            this.teamsState.setValue(bool);
            this.findGameState.setValue(bool);
            this.historyState.setValue(bool);
            this.catchUpState.setValue(null);
            questionState.setValue(null);
            this.activity.setPendingHiddenItem(null);
        }
        return l2.z_2.a;
    }
}
