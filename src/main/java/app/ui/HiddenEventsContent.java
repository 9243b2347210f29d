package app.ui;

import app.state.ActivityStateAction;
import com.tortanix.spoileralert.domain.TeamCatalog;
import com.tortanix.spoileralert.ui.MainActivity;

/**
 * Content selected by kind. Kind 0 shows a button that runs MainActivityAction 6. Kind 1 shows the
 * loading, main or alternate screen. Any other kind passes a kind 1 instance to m2.y_2.b, so it
 * shows the same content.
 */
public final class HiddenEventsContent implements y2.e_2 {

    public final int kind;
    public final MainActivity activity;

    @Override
    public final Object i(Object composer, Object it) {
        I.V_2 empty = I.l_2.a;
        l2.z_2 unit = l2.z_2.a;
        MainActivity activity = this.activity;
        switch (kind) {
            case 0: {
                I.p_2 $composer = (I.p_2) composer;
                // When the low two bits of it equal 2 and x() is true, only L() runs and nothing
                // is emitted.
                if ((3 & ((Number) it).intValue()) == 2 && $composer.x()) {
                    $composer.L();
                } else {
                    // Every R(...) in this class is closed by a matching p(false). A new branch
                    // must keep them paired.
                    $composer.R(-919262182);
                    boolean invalid = $composer.h(activity);
                    Object value = $composer.G();
                    // The click action is created again only when h(activity) reports a change or
                    // the slot is empty. Otherwise the stored instance is reused.
                    if (invalid || value == empty) {
                        value = new MainActivityAction(activity, 6);
                        $composer.b0(value);
                    }
                    y2.a_2 onClick = (y2.a_2) value;
                    $composer.p(false);
                    F.t0_2.j(onClick, null, false, null, null, null, null, null, null, ComposableSingletonsG.buttonContent, $composer, 805306368, 510);
                }
                return unit;
            }
            case 1: {
                I.p_2 $composer = (I.p_2) composer;
                if ((((Number) it).intValue() & 3) == 2 && $composer.x()) {
                    $composer.L();
                } else {
                    // No keys are passed to Y, so only init supplies the starting value of
                    // altScreen.
                    Object[] keys = new Object[0];
                    $composer.R(368727987);
                    boolean invalid = $composer.h(activity);
                    Object value = $composer.G();
                    if (invalid || value == empty) {
                        value = new MainActivityAction(activity, 7);
                        $composer.b0(value);
                    }
                    y2.a_2 init = (y2.a_2) value;
                    $composer.p(false);
                    I.V0 altScreen = (I.b0_2) A2.a_2.Y(keys, null, init, $composer, 0, 6);
                    I.V0 settings = Z1.f_2.v(activity.getViewModel().settingsFlow, $composer);
                    I.V0 teams = Z1.f_2.v(activity.getViewModel().playFlow, $composer);
                    $composer.R(368735271);
                    Object readyValue = $composer.G();
                    I.V_2 policy = I.V_2.i;
                    // ready and bannerVisible start as FALSE. They are created only when their
                    // slot is empty and depend on nothing else, so later passes keep their values.
                    if (readyValue == empty) {
                        readyValue = I.d_2.N(Boolean.FALSE, policy);
                        $composer.b0(readyValue);
                    }
                    I.b0_2 ready = (I.b0_2) readyValue;
                    $composer.p(false);
                    $composer.R(368737575);
                    Object bannerValue = $composer.G();
                    if (bannerValue == empty) {
                        bannerValue = I.d_2.N(Boolean.FALSE, policy);
                        $composer.b0(bannerValue);
                    }
                    I.b0_2 bannerVisible = (I.b0_2) bannerValue;
                    boolean invalidEffect = B.p_2.t($composer, false, 368740076, activity);
                    Object effectValue = $composer.G();
                    if (invalidEffect || effectValue == empty) {
                        // The effect writes through the same ready and bannerVisible instances
                        // read below. Replacing either one would disconnect it from the branch
                        // choice.
                        effectValue = new InitialLoadEffect(activity, ready, bannerVisible, null);
                        $composer.b0(effectValue);
                    }
                    y2.e_2 effect = (y2.e_2) effectValue;
                    $composer.p(false);
                    // The key is unit, which never changes between passes.
                    I.d_2.f($composer, unit, effect);
                    // Three branches: while not ready, the loading surface shows bannerVisible.
                    // Once ready, MainScreen shows while altScreen is false and activity.Content
                    // shows once it is true.
                    if (!(Boolean) ready.getValue()) {
                        $composer.R(-1453695100);
                        F.e3.a(null, null, 0L, 0L, 0.0F, 0.0F, null, Q.b_2.c(-1495508870, new RevealConfirmContent(0, bannerVisible), $composer),
                                $composer, 12582912, 127);
                        $composer.p(false);
                    } else if (!(Boolean) altScreen.getValue()) {
                        $composer.R(-1453408257);
                        TeamCatalog state = activity.getViewModel().teamCatalog();
                        // hideTrivialEnabled is read again on every pass from the current settings
                        // value.
                        boolean hideTrivial = ((SettingsValue) settings.getValue()).hideTrivialEnabled;
                        Play play = (Play) teams.getValue();
                        $composer.R(368764626);
                        boolean invalidSelect = $composer.h(activity);
                        Object selectValue = $composer.G();
                        if (invalidSelect || selectValue == empty) {
                            selectValue = new MainActivityActions(activity, 2);
                            $composer.b0(selectValue);
                        }
                        y2.c_2 onSelectItem = (y2.c_2) selectValue;
                        // Each callback below follows the same rule: it is created again only when
                        // t(...) reports a change or the slot is empty.
                        boolean invalidLongClick = B.p_2.t($composer, false, 368767391, activity);
                        Object longClickValue = $composer.G();
                        if (invalidLongClick || longClickValue == empty) {
                            longClickValue = new MainActivityAction(activity, 8);
                            $composer.b0(longClickValue);
                        }
                        y2.a_2 onLongClickItem = (y2.a_2) longClickValue;
                        boolean invalidClearTeams = B.p_2.t($composer, false, 368769867, activity);
                        Object clearTeamsValue = $composer.G();
                        if (invalidClearTeams || clearTeamsValue == empty) {
                            clearTeamsValue = new MainActivityAction(activity, 9);
                            $composer.b0(clearTeamsValue);
                        }
                        y2.a_2 onClearTeams = (y2.a_2) clearTeamsValue;
                        boolean invalidClearPins = B.p_2.t($composer, false, 368772307, activity);
                        Object clearPinsValue = $composer.G();
                        if (invalidClearPins || clearPinsValue == empty) {
                            clearPinsValue = new MainActivityActions(activity, 3);
                            $composer.b0(clearPinsValue);
                        }
                        y2.c_2 onClearPins = (y2.c_2) clearPinsValue;
                        boolean invalidClearGames = B.p_2.t($composer, false, 368775074, activity);
                        Object clearGamesValue = $composer.G();
                        if (invalidClearGames || clearGamesValue == empty) {
                            clearGamesValue = new MainActivityAction(activity, 10);
                            $composer.b0(clearGamesValue);
                        }
                        y2.a_2 onClearGames = (y2.a_2) clearGamesValue;
                        boolean invalidSubmit = B.p_2.t($composer, false, 368777370, activity);
                        Object submitValue = $composer.G();
                        if (invalidSubmit || submitValue == empty) {
                            submitValue = new MainActivityAction(activity, 11);
                            $composer.b0(submitValue);
                        }
                        y2.a_2 onSubmitCode = (y2.a_2) submitValue;
                        // This action also captures altScreen, so f(altScreen) is included and a
                        // changed altScreen creates a new action.
                        boolean invalidOpen = B.p_2.t($composer, false, 368779301, activity) | $composer.f(altScreen);
                        Object openValue = $composer.G();
                        if (invalidOpen || openValue == empty) {
                            openValue = new ActivityStateAction(activity, 2, altScreen);
                            $composer.b0(openValue);
                        }
                        y2.a_2 onOpenAltScreen = (y2.a_2) openValue;
                        $composer.p(false);
                        // Arguments are positional and must follow MainScreen's parameter order.
                        GameScreensKt.MainScreen(state, hideTrivial, play, onSelectItem, onLongClickItem, onClearTeams, onClearPins, onClearGames, onSubmitCode, onOpenAltScreen, $composer, 0);
                        $composer.p(false);
                    } else {
                        $composer.R(-1452603001);
                        activity.Content(0, $composer);
                        $composer.p(false);
                    }
                }
                return unit;
            }
            default: {
                I.p_2 $composer = (I.p_2) composer;
                if ((((Number) it).intValue() & 3) == 2 && $composer.x()) {
                    $composer.L();
                } else {
                    m2.y_2.b(Q.b_2.c(340453616, new HiddenEventsContent(activity, 1), $composer), $composer, 6);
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
