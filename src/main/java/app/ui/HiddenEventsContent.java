/*
 * Builds the activity's top-level composable content. The default kind places a kind 1 instance
 * inside the app theme. Kind 1 remembers an alternate-screen flag, collects the settings and play
 * flows, keeps ready and banner flags, and launches a load effect that captures those two flags.
 * It then shows a surface while ready is false, the main screen with activity-bound callbacks
 * while altScreen is false, and the activity's own Content otherwise. Kind 0 is a separate button
 * whose click action is remembered for each activity.
 */
package app.ui;

import app.state.ActivityStateAction;
import com.tortanix.spoileralert.domain.TeamCatalog;
import com.tortanix.spoileralert.ui.MainActivity;
import com.tortanix.spoileralert.ui.MainScreenPartsKt;
import com.tortanix.spoileralert.ui.theme.ThemeKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Content selected by kind. Kind 0 shows a button that runs MainActivityAction 6. Kind 1 shows the
 * loading, main or alternate screen. Any other kind passes a kind 1 instance to the theme (m2.y_2.b), so it
 * shows the same content.
 */
public final class HiddenEventsContent implements Function2 {

    public final int kind;
    /**
     * Every callback and flow below comes from this activity. A different activity instance
     * invalidates each remembered action that is keyed on it.
     */
    public final MainActivity activity;

    @Override
    public final Object invoke(Object composer, Object it) {
        // This is the composer's empty marker. A remembered slot equal to it has never been
        // filled, which is how each block below knows it must create its value.
        Object empty = Composer.Companion.getEmpty();
        Unit unit = Unit.INSTANCE;
        MainActivity activity = this.activity;
        switch (kind) {
            case 0: {
                Composer $composer = (Composer) composer;
                // When the low two bits of it equal 2 and getSkipping() is true, only skipToGroupEnd() runs and nothing
                // is emitted.
                if ((3 & ((Number) it).intValue()) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    // Every startReplaceGroup in this class is closed by a matching endReplaceGroup. A new branch
                    // must keep them paired.
                    $composer.startReplaceGroup(-919262182);
                    boolean invalid = $composer.changedInstance(activity);
                    Object value = $composer.rememberedValue();
                    // The click action is created again only when changedInstance(activity) reports a change or
                    // the slot is empty. Otherwise the stored instance is reused.
                    if (invalid || value == empty) {
                        value = new MainActivityAction(activity, 6);
                        $composer.updateRememberedValue(value);
                    }
                    Function0 onClick = (Function0) value;
                    $composer.endReplaceGroup();
                    // The label content comes from MainScreenPartsKt.getKeepHidingLabel(). Apart
                    // from onClick, the leading parameters are passed as null or false.
                    ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, (Function3) MainScreenPartsKt.getKeepHidingLabel(), $composer, 805306368, 510);
                }
                return unit;
            }
            case 1: {
                Composer $composer = (Composer) composer;
                // Kind 1 uses the same skip rule as kind 0, so when it skips, none of the groups,
                // states or effect below are touched.
                if ((((Number) it).intValue() & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    // No keys are passed to rememberSaveable, so only init supplies the starting value of
                    // altScreen.
                    Object[] keys = new Object[0];
                    // The init supplier is itself remembered, so rememberSaveable gets the same
                    // MainActivityAction 7 instance across recompositions while the activity is
                    // unchanged.
                    $composer.startReplaceGroup(368727987);
                    boolean invalid = $composer.changedInstance(activity);
                    Object value = $composer.rememberedValue();
                    if (invalid || value == empty) {
                        value = new MainActivityAction(activity, 7);
                        $composer.updateRememberedValue(value);
                    }
                    Function0 init = (Function0) value;
                    $composer.endReplaceGroup();
                    // rememberSaveable calls init only when it has no saved value. A restored
                    // value takes precedence over init, so altScreen can come back true after
                    // state restoration.
                    State altScreen = (MutableState) RememberSaveableKt.rememberSaveable(keys, null, null, (Function0<Object>) init, $composer, 0, 6);
                    // settings and teams are read only in the main-screen branch, but both are
                    // collected on every composition of kind 1, so their updates recompose this
                    // body.
                    State settings = SnapshotStateKt.collectAsState(activity.getViewModel().settingsFlow, null, $composer, 0, 1);
                    State teams = SnapshotStateKt.collectAsState(activity.getViewModel().playFlow, null, $composer, 0, 1);
                    $composer.startReplaceGroup(368735271);
                    Object readyValue = $composer.rememberedValue();
                    SnapshotMutationPolicy policy = SnapshotStateKt.structuralEqualityPolicy();
                    // Unlike the callbacks, ready and bannerVisible do not depend on the activity.
                    // Each is created once with false and kept while this slot stays in
                    // composition.
                    if (readyValue == empty) {
                        readyValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, policy);
                        $composer.updateRememberedValue(readyValue);
                    }
                    MutableState ready = (MutableState) readyValue;
                    $composer.endReplaceGroup();
                    $composer.startReplaceGroup(368737575);
                    Object bannerValue = $composer.rememberedValue();
                    if (bannerValue == empty) {
                        bannerValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, policy);
                        $composer.updateRememberedValue(bannerValue);
                    }
                    MutableState bannerVisible = (MutableState) bannerValue;
                    $composer.endReplaceGroup();
                    $composer.startReplaceGroup(368740076);
                    boolean invalidEffect = $composer.changedInstance(activity);
                    Object effectValue = $composer.rememberedValue();
                    if (invalidEffect || effectValue == empty) {
                        // The effect captures ready and bannerVisible, and it is created again
                        // only when the activity changes.
                        effectValue = new InitialLoadEffect(activity, ready, bannerVisible, null);
                        $composer.updateRememberedValue(effectValue);
                    }
                    Function2 effect = (Function2) effectValue;
                    $composer.endReplaceGroup();
                    // LaunchedEffect is keyed on Unit, so the effect starts once when this content
                    // enters composition. It is not restarted when a new effect instance is
                    // remembered for a different activity.
                    EffectsKt.LaunchedEffect(unit, effect, $composer, 6);
                    // Branch order matters: ready is checked before altScreen, so the alternate
                    // screen never shows while ready is false. For example, ready false with
                    // altScreen true still shows the surface.
                    if (!(Boolean) ready.getValue()) {
                        $composer.startReplaceGroup(-1453695100);
                        // The surface content is a kind 0 RevealConfirmContent given
                        // bannerVisible, wrapped in a remembered composable lambda.
                        ComposeFromJava.Surface(null, null, 0L, 0L, 0.0F, 0.0F, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-1495508870, true, new RevealConfirmContent(0, bannerVisible), $composer, 54),
                                $composer, 12582912, 127);
                        $composer.endReplaceGroup();
                    } else if (!(Boolean) altScreen.getValue()) {
                        $composer.startReplaceGroup(-1453408257);
                        // teamCatalog() is called on every main-screen composition rather than
                        // being remembered.
                        TeamCatalog state = activity.getViewModel().teamCatalog();
                        // hideTrivial and play are read here, so a new settings or play value
                        // recomposes the main screen with fresh arguments.
                        boolean hideTrivial = ((SettingsValue) settings.getValue()).hideTrivialEnabled;
                        Play play = (Play) teams.getValue();
                        $composer.startReplaceGroup(368764626);
                        boolean invalidSelect = $composer.changedInstance(activity);
                        Object selectValue = $composer.rememberedValue();
                        if (invalidSelect || selectValue == empty) {
                            // MainActivityActions is cast to Function1: kinds 2 and 3 give
                            // onSelectItem and onClearPins. MainActivityAction kinds 8 to 11 give
                            // the zero-argument callbacks.
                            selectValue = new MainActivityActions(activity, 2);
                            $composer.updateRememberedValue(selectValue);
                        }
                        Function1 onSelectItem = (Function1) selectValue;
                        // Each callback below follows the same rule: it is created again only when
                        // changedInstance(activity) reports a change or the slot is empty.
                        $composer.endReplaceGroup();
                        $composer.startReplaceGroup(368767391);
                        boolean invalidLongClick = $composer.changedInstance(activity);
                        Object longClickValue = $composer.rememberedValue();
                        if (invalidLongClick || longClickValue == empty) {
                            longClickValue = new MainActivityAction(activity, 8);
                            $composer.updateRememberedValue(longClickValue);
                        }
                        Function0 onLongClickItem = (Function0) longClickValue;
                        $composer.endReplaceGroup();
                        $composer.startReplaceGroup(368769867);
                        boolean invalidClearTeams = $composer.changedInstance(activity);
                        Object clearTeamsValue = $composer.rememberedValue();
                        if (invalidClearTeams || clearTeamsValue == empty) {
                            clearTeamsValue = new MainActivityAction(activity, 9);
                            $composer.updateRememberedValue(clearTeamsValue);
                        }
                        Function0 onClearTeams = (Function0) clearTeamsValue;
                        $composer.endReplaceGroup();
                        $composer.startReplaceGroup(368772307);
                        boolean invalidClearPins = $composer.changedInstance(activity);
                        Object clearPinsValue = $composer.rememberedValue();
                        if (invalidClearPins || clearPinsValue == empty) {
                            clearPinsValue = new MainActivityActions(activity, 3);
                            $composer.updateRememberedValue(clearPinsValue);
                        }
                        Function1 onClearPins = (Function1) clearPinsValue;
                        $composer.endReplaceGroup();
                        $composer.startReplaceGroup(368775074);
                        boolean invalidClearGames = $composer.changedInstance(activity);
                        Object clearGamesValue = $composer.rememberedValue();
                        if (invalidClearGames || clearGamesValue == empty) {
                            clearGamesValue = new MainActivityAction(activity, 10);
                            $composer.updateRememberedValue(clearGamesValue);
                        }
                        Function0 onClearGames = (Function0) clearGamesValue;
                        $composer.endReplaceGroup();
                        $composer.startReplaceGroup(368777370);
                        boolean invalidSubmit = $composer.changedInstance(activity);
                        Object submitValue = $composer.rememberedValue();
                        if (invalidSubmit || submitValue == empty) {
                            submitValue = new MainActivityAction(activity, 11);
                            $composer.updateRememberedValue(submitValue);
                        }
                        Function0 onSubmitCode = (Function0) submitValue;
                        // This action also captures altScreen, so changed(altScreen) is included and a
                        // changed altScreen creates a new action.
                        $composer.endReplaceGroup();
                        $composer.startReplaceGroup(368779301);
                        // The two checks are joined with | rather than ||, so both changedInstance
                        // and changed run and record their slots on every pass.
                        boolean invalidOpen = $composer.changedInstance(activity) | $composer.changed(altScreen);
                        Object openValue = $composer.rememberedValue();
                        if (invalidOpen || openValue == empty) {
                            openValue = new ActivityStateAction(activity, 2, altScreen);
                            $composer.updateRememberedValue(openValue);
                        }
                        Function0 onOpenAltScreen = (Function0) openValue;
                        $composer.endReplaceGroup();
                        // MainScreen receives the catalog, the hide flag, the play value and seven
                        // callbacks, each remembered in its own group above.
                        GameScreensKt.MainScreen(state, hideTrivial, play, onSelectItem, onLongClickItem, onClearTeams, onClearPins, onClearGames, onSubmitCode, onOpenAltScreen, $composer, 0);
                        // This closes the -1453408257 group opened before the callbacks, after all
                        // the nested groups between them have closed.
                        $composer.endReplaceGroup();
                    } else {
                        $composer.startReplaceGroup(-1452603001);
                        // When altScreen is true the activity draws its own Content, and the
                        // main-screen callbacks are not remembered on this pass.
                        activity.Content($composer, 0);
                        $composer.endReplaceGroup();
                    }
                }
                // Every path through kind 1 returns Unit only after closing the groups it opened.
                return unit;
            }
            default: {
                Composer $composer = (Composer) composer;
                if ((((Number) it).intValue() & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    // A fresh kind 1 instance is wrapped in rememberComposableLambda and passed as
                    // the theme's content, so all of kind 1's state lives inside the theme.
                    ThemeKt.SpoilerAlertTheme((Function2) ComposableLambdaKt.rememberComposableLambda(340453616, true, new HiddenEventsContent(activity, 1), $composer, 54), $composer, 6);
                }
                return unit;
            }
        }
    }

    public HiddenEventsContent(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
