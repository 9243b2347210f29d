/*
 * Back action built by HomeScreenContent for the title bar. If a pending confirmation is showing,
 * it dismisses only that. Otherwise it resets every screen flag, the catch-up value, the question
 * and the pending hidden item, which puts the home view back.
 */
package app.ui;

import com.tortanix.spoileralert.ui.MainActivity;
import com.tortanix.spoileralert.ui.PendingConfirmation;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClearSelectionAction implements Function0 {
    public final MainActivity activity;
    public final MutableState questionState;
    public final MutableState settingsState;
    public final MutableState teamsState;
    public final MutableState findGameState;
    public final MutableState historyState;
    public final MutableState catchUpState;

    public ClearSelectionAction(MainActivity activity, MutableState questionState, MutableState settingsState, MutableState teamsState, MutableState findGameState, MutableState historyState, MutableState catchUpState) {
        this.activity = activity;
        this.questionState = questionState;
        this.settingsState = settingsState;
        this.teamsState = teamsState;
        this.findGameState = findGameState;
        this.historyState = historyState;
        this.catchUpState = catchUpState;
    }

    @Override
    public final Object invoke() {
        int defaultIndex = MainActivity.DEFAULT_INDEX;
        MutableState questionState = this.questionState;
        // A non-null confirmation is cleared on its own and the other screens stay as they were. A
        // first press therefore only closes the question, and a second press reaches the else
        // branch and clears the rest.
        if (((PendingConfirmation) questionState.getValue()) != null) {
            questionState.setValue(null);
        } else {
            Boolean bool = Boolean.FALSE;
            this.settingsState.setValue(bool);
            this.teamsState.setValue(bool);
            this.findGameState.setValue(bool);
            this.historyState.setValue(bool);
            // Catch-up is reset to null, not FALSE, because HomeScreenContent reads this state as
            // a nullable Long.
            this.catchUpState.setValue(null);
            questionState.setValue(null);
            // Clearing the pending hidden item also removes the "Spoiler" title and the not-home
            // state that HomeScreenContent derives from it.
            this.activity.setPendingHiddenItem(null);
        }
        return Unit.INSTANCE;
    }
}
