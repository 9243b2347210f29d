/*
 * Composable content with two modes that share one set of captured states. Variant 0 builds the
 * title bar: it derives a title and an on-home flag from whichever screen states are set, and
 * remembers the settings and back actions. Any other variant shows the page counter, but only
 * while no screen, confirmation or hidden item is active. The seven state fields mean different
 * things per variant. In variant 0 they are settings, question, teams, find-game, history,
 * catch-up and hidden mode. In the other variant the first is the page, the second to fifth are
 * flags, the sixth is the confirmation and the seventh is the list.
 */
package app.ui;

import com.tortanix.spoileralert.ui.MainActivity;
import com.tortanix.spoileralert.ui.PendingConfirmation;

import java.util.List;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HomeScreenContent implements Function2 {
    public final int variant;
    public final MainActivity activity;
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;
    public final MutableState fourthState;
    public final MutableState fifthState;
    public final MutableState sixthState;
    public final MutableState seventhState;

    public HomeScreenContent(MainActivity activity, MutableState firstState, MutableState secondState, MutableState thirdState, MutableState fourthState, MutableState fifthState, MutableState sixthState, MutableState seventhState, int variant) {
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
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        // Compose's marker for a slot that has no remembered value yet. Both branches compare
        // against it by identity to decide whether a new action must be created.
        Object empty = Composer.Companion.getEmpty();
        State seventh = this.seventhState;
        MainActivity mainActivity = this.activity;
        State sixth = this.sixthState;
        switch (this.variant) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    // When the low two bits of the second argument equal 2 and the composer is
                    // skipping, the title bar is not rebuilt and the previous output stays.
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        MutableState settingsState = this.firstState;
                        int defaultIndex = MainActivity.DEFAULT_INDEX;
                        boolean settingsShown = (Boolean) settingsState.getValue();
                        MutableState findGameState = this.fourthState;
                        MutableState questionState = this.secondState;
                        MutableState teamsState = this.thirdState;
                        MutableState historyState = this.fifthState;
                        boolean onHome = true;
                        // The title follows the order of the checks: settings beats teams, and
                        // teams beats a pending question. So with settings and history both set,
                        // the title is "Settings". "Catch up" needs history set and a non-null
                        // sixth value, while history alone gives "History". "Hidden" needs the
                        // seventh value to be exactly 1; otherwise the title is "Home".
                        String title = settingsShown ? "Settings"
                                : ((Boolean) teamsState.getValue()).booleanValue() ? "My teams & events"
                                : ((PendingConfirmation) questionState.getValue()) != null ? "Game questions"
                                : ((Boolean) findGameState.getValue()).booleanValue() ? "Find a game"
                                : ((Boolean) historyState.getValue()).booleanValue() && ((Long) sixth.getValue()) != null ? "Catch up"
                                : ((Boolean) historyState.getValue()).booleanValue() ? "History"
                                : mainActivity.getPendingHiddenItem() != null ? "Spoiler"
                                : ((Number) seventh.getValue()).intValue() == 1 ? "Hidden" : "Home";
                        // onHome stays true only when no screen flag is set and neither a question
                        // nor a pending hidden item exists. The catch-up value and the hidden mode
                        // are not checked, so the "Hidden" and "Catch up" titles can still show
                        // with onHome true.
                        if ((Boolean) settingsState.getValue() || (Boolean) teamsState.getValue() || (Boolean) findGameState.getValue()
                                || (Boolean) historyState.getValue() || ((PendingConfirmation) questionState.getValue()) != null || mainActivity.getPendingHiddenItem() != null) {
                            onHome = false;
                        }
                        // Each startReplaceGroup call is matched by endReplaceGroup after its block;
                        // keep them paired when adding steps.
                        composer.startReplaceGroup(-919707663);
                        boolean settingsChanged = composer.changed(settingsState);
                        Object rememberedValue = composer.rememberedValue();
                        // The stored action is rebuilt only when composer.changed reports settingsState
                        // changed or composer.rememberedValue() returns the empty marker; otherwise the earlier
                        // instance is reused.
                        if (settingsChanged || rememberedValue == empty) {
                            // Variant 11 of StateUpdateAction calls MainActivity.setSheetVisible
                            // on the settings state with true.
                            rememberedValue = new StateUpdateAction(11, settingsState);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        Function0 openSettings = (Function0) rememberedValue;
                        composer.endReplaceGroup();
                        composer.startReplaceGroup(-919705463);
                        // Every state the back action writes, plus the sixth state and the
                        // activity, is a key, so a change in any of them rebuilds the
                        // ClearSelectionAction. The non-short-circuit | makes every changed call
                        // run on each composition. A short-circuit could skip calls and shift the
                        // slots the composer reads.
                        boolean changed = composer.changed(questionState) | composer.changed(settingsState) | composer.changed(teamsState) | composer.changed(findGameState) | composer.changed(historyState);
                        boolean changed2 = composer.changed(sixth) | changed;
                        boolean changed3 = composer.changedInstance(mainActivity) | changed2;
                        Object rememberedValue2 = composer.rememberedValue();
                        if (changed3 || rememberedValue2 == empty) {
                            // The sixth state is passed as the catch-up argument, which the action
                            // resets to null.
                            rememberedValue2 = new ClearSelectionAction(this.activity, questionState, settingsState, teamsState, findGameState, historyState, this.sixthState);
                            composer.updateRememberedValue(rememberedValue2);
                        }
                        Function0 goBack = (Function0) rememberedValue2;
                        composer.endReplaceGroup();
                        HomeScreensKt.HomeTitleBar(title, onHome, openSettings, goBack, composer, 0);
                    }
                    return unit;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    // The same skip test as the title branch applies here, so on a skipped call
                    // HomeCounter is not called again.
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        State second = this.secondState;
                        int defaultIndex = MainActivity.DEFAULT_INDEX;
                        // The counter is drawn only on the plain home view: the second to fifth
                        // flags must all be false, the sixth value must be null and there must be
                        // no pending hidden item. Otherwise this call emits nothing.
                        if (!(Boolean) second.getValue() && !(Boolean) this.thirdState.getValue() && !(Boolean) this.fourthState.getValue()
                                && !(Boolean) this.fifthState.getValue() && ((PendingConfirmation) sixth.getValue()) == null && mainActivity.getPendingHiddenItem() == null) {
                            MutableState pageState = this.firstState;
                            // page comes from the first state and size from the seventh list. For
                            // example, a page value of 2 with a five-element list passes 2 and 5
                            // to HomeCounter.
                            int page = ((Number) pageState.getValue()).intValue();
                            int size = ((List) seventh.getValue()).size();
                            composer.startReplaceGroup(-919680090);
                            boolean pageChanged = composer.changed(pageState);
                            Object rememberedValue3 = composer.rememberedValue();
                            // The StateUpdater built with 5 and pageState is rebuilt only when
                            // pageState changes or no value is stored yet; otherwise the
                            // remembered instance is passed on.
                            if (pageChanged || rememberedValue3 == empty) {
                                rememberedValue3 = new StateUpdater(5, pageState);
                                composer.updateRememberedValue(rememberedValue3);
                            }
                            Function1 onPageChange = (Function1) rememberedValue3;
                            composer.endReplaceGroup();
                            HomeScreensKt.HomeCounter(page, size, onPageChange, composer, 0);
                        }
                    }
                    return unit;
                }
        }
    }
}
