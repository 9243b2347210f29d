package app.ui;

import com.tortanix.spoileralert.ui.MainActivity;

import java.util.List;

/**
 * Field meanings depend on variant. In 0, sixthState holds a Long and seventhState an int;
 * otherwise firstState is the page, sixthState a GameInfo and seventhState a List.
 */
public final class HomeScreenContent implements y2.e_2 {
    public final int variant;
    public final MainActivity activity;
    public final I.b0_2 firstState;
    public final I.b0_2 secondState;
    public final I.b0_2 thirdState;
    public final I.b0_2 fourthState;
    public final I.b0_2 fifthState;
    public final I.b0_2 sixthState;
    public final I.b0_2 seventhState;

    public HomeScreenContent(MainActivity activity, I.b0_2 firstState, I.b0_2 secondState, I.b0_2 thirdState, I.b0_2 fourthState, I.b0_2 fifthState, I.b0_2 sixthState, I.b0_2 seventhState, int variant) {
        this.variant = variant;
        this.activity = activity;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
        this.fifthState = fifthState;
        this.sixthState = sixthState;
        this.seventhState = seventhState;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        l2.z_2 unit = l2.z_2.a;
        I.V_2 empty = I.l_2.a;
        I.V0 seventh = this.seventhState;
        MainActivity mainActivity = this.activity;
        I.V0 sixth = this.sixthState;
        switch (this.variant) {
            case 0:
                {
                    I.p_2 composer = (I.p_2) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.x()) {
                        composer.L();
                    } else {
                        I.b0_2 settingsState = this.firstState;
                        int defaultIndex = MainActivity.DEFAULT_INDEX;
                        boolean settingsShown = (Boolean) settingsState.getValue();
                        I.b0_2 findGameState = this.fourthState;
                        I.b0_2 questionState = this.secondState;
                        I.b0_2 teamsState = this.thirdState;
                        I.b0_2 historyState = this.fifthState;
                        boolean onHome = true;
                        // The title follows a fixed priority: settings, teams, questions, find
                        // game, catch up (history with a non-null sixthState), history, pending
                        // spoiler, then Hidden when seventh equals 1, else Home.
                        String title = settingsShown ? "Settings"
                                : ((Boolean) teamsState.getValue()).booleanValue() ? "My teams & events"
                                : ((GameInfo) questionState.getValue()) != null ? "Game questions"
                                : ((Boolean) findGameState.getValue()).booleanValue() ? "Find a game"
                                : ((Boolean) historyState.getValue()).booleanValue() && ((Long) sixth.getValue()) != null ? "Catch up"
                                : ((Boolean) historyState.getValue()).booleanValue() ? "History"
                                : mainActivity.getPendingHiddenItem() != null ? "Spoiler"
                                : ((Number) seventh.getValue()).intValue() == 1 ? "Hidden" : "Home";
                        // onHome turns false for any open screen or pending hidden item. Catch up
                        // counts through its history flag, and the Hidden title still reports
                        // onHome true.
                        if ((Boolean) settingsState.getValue() || (Boolean) teamsState.getValue() || (Boolean) findGameState.getValue()
                                || (Boolean) historyState.getValue() || ((GameInfo) questionState.getValue()) != null || mainActivity.getPendingHiddenItem() != null) {
                            onHome = false;
                        }
                        // Each composer.R call is matched by composer.p(false) after its block;
                        // keep them paired when adding steps.
                        composer.R(-919707663);
                        boolean settingsChanged = composer.f(settingsState);
                        Object rememberedValue = composer.G();
                        // The stored action is rebuilt only when composer.f reports settingsState
                        // changed or composer.G() returns the empty marker; otherwise the earlier
                        // instance is reused.
                        if (settingsChanged || rememberedValue == empty) {
                            rememberedValue = new StateUpdateAction(11, settingsState);
                            composer.b0(rememberedValue);
                        }
                        y2.a_2 openSettings = (y2.a_2) rememberedValue;
                        composer.p(false);
                        composer.R(-919705463);
                        // Every state passed to ClearSelectionAction below appears in this key
                        // list, plus the activity through composer.h; a new capture needs a
                        // matching key.
                        boolean changed = composer.f(questionState) | composer.f(settingsState) | composer.f(teamsState) | composer.f(findGameState) | composer.f(historyState);
                        boolean changed2 = composer.f(sixth) | changed;
                        boolean changed3 = composer.h(mainActivity) | changed2;
                        Object rememberedValue2 = composer.G();
                        if (changed3 || rememberedValue2 == empty) {
                            rememberedValue2 = new ClearSelectionAction(this.activity, questionState, settingsState, teamsState, findGameState, historyState, this.sixthState);
                            composer.b0(rememberedValue2);
                        }
                        y2.a_2 goBack = (y2.a_2) rememberedValue2;
                        composer.p(false);
                        HomeScreensKt.HomeTitleBar(title, onHome, openSettings, goBack, composer, 0);
                    }
                    return unit;
                }
            default:
                {
                    I.p_2 composer = (I.p_2) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.x()) {
                        composer.L();
                    } else {
                        I.V0 second = this.secondState;
                        int defaultIndex = MainActivity.DEFAULT_INDEX;
                        // The page counter shows only on the plain home view: all four flags
                        // false, no GameInfo and no pending hidden item.
                        if (!(Boolean) second.getValue() && !(Boolean) this.thirdState.getValue() && !(Boolean) this.fourthState.getValue()
                                && !(Boolean) this.fifthState.getValue() && ((GameInfo) sixth.getValue()) == null && mainActivity.getPendingHiddenItem() == null) {
                            I.b0_2 pageState = this.firstState;
                            int page = ((Number) pageState.getValue()).intValue();
                            int size = ((List) seventh.getValue()).size();
                            composer.R(-919680090);
                            boolean pageChanged = composer.f(pageState);
                            Object rememberedValue3 = composer.G();
                            if (pageChanged || rememberedValue3 == empty) {
                                // Built with variant 5 on pageState and reused under the same rule
                                // as the other stored actions.
                                rememberedValue3 = new StateUpdater(5, pageState);
                                composer.b0(rememberedValue3);
                            }
                            y2.c_2 onPageChange = (y2.c_2) rememberedValue3;
                            composer.p(false);
                            HomeScreensKt.HomeCounter(page, size, onPageChange, composer, 0);
                        }
                    }
                    return unit;
                }
        }
    }
}
