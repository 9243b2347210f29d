/*
 * Holds thirteen lambdas, one for each settings-screen element from the back button to the clear
 * button. All are created together in the static initializer the first time the class is used.
 * Each pairs a SettingsScreenContent constant with an integer literal that differs from the other
 * twelve and with false. Because the fields are static and final, every reader gets the same
 * instance for the life of the process.
 */
package app.ui;

import app.runtime.internal.ComposableFunction;

public abstract class ComposableSingletonsB {
    /**
     * The fields are declared in text order (lambda1, then lambda10 to lambda13, then lambda2
     * onward). The initializer assigns them in numeric order, so lambdaN is the Nth element built
     * below.
     */
    public static final ComposableFunction lambda1;
    public static final ComposableFunction lambda10;
    public static final ComposableFunction lambda11;
    public static final ComposableFunction lambda12;
    public static final ComposableFunction lambda13;
    public static final ComposableFunction lambda2;
    public static final ComposableFunction lambda3;
    public static final ComposableFunction lambda4;
    public static final ComposableFunction lambda5;
    public static final ComposableFunction lambda6;
    public static final ComposableFunction lambda7;
    public static final ComposableFunction lambda8;
    public static final ComposableFunction lambda9;

    static {
        SettingsScreenContent settingsScreenContent = SettingsScreenContent.BackToSettingsButton;
        // lambda1 wraps BackToSettingsButton, and lambda2 to lambda6 wrap the five team and event
        // alert buttons that follow.
        lambda1 = new ComposableFunction(698543703, settingsScreenContent, false);
        SettingsScreenContent settingsScreenContent2 = SettingsScreenContent.FalconsEspnAlertButton;
        lambda2 = new ComposableFunction(-819362428, settingsScreenContent2, false);
        SettingsScreenContent settingsScreenContent3 = SettingsScreenContent.FalconsGroupTextButton;
        lambda3 = new ComposableFunction(-1657835091, settingsScreenContent3, false);
        SettingsScreenContent settingsScreenContent4 = SettingsScreenContent.FalconsChatBurstButton;
        lambda4 = new ComposableFunction(694953740, settingsScreenContent4, false);
        SettingsScreenContent settingsScreenContent5 = SettingsScreenContent.MastersGolfAlertButton;
        lambda5 = new ComposableFunction(-1247224725, settingsScreenContent5, false);
        SettingsScreenContent settingsScreenContent6 = SettingsScreenContent.WorldCupAlertButton;
        lambda6 = new ComposableFunction(1105564106, settingsScreenContent6, false);
        SettingsScreenContent settingsScreenContent7 = SettingsScreenContent.NonSpoilerControlButton;
        // lambda7 wraps the non-spoiler control button, and lambda8 to lambda11 wrap the four test
        // buttons, from the pregame prompt to the grace seal.
        lambda7 = new ComposableFunction(-836614359, settingsScreenContent7, false);
        SettingsScreenContent settingsScreenContent8 = SettingsScreenContent.PregamePromptTestButton;
        lambda8 = new ComposableFunction(1516174472, settingsScreenContent8, false);
        SettingsScreenContent settingsScreenContent9 = SettingsScreenContent.CheckInTestButton;
        lambda9 = new ComposableFunction(-426003993, settingsScreenContent9, false);
        SettingsScreenContent settingsScreenContent10 = SettingsScreenContent.GraceWindowTestButton;
        lambda10 = new ComposableFunction(1926784838, settingsScreenContent10, false);
        SettingsScreenContent settingsScreenContent11 = SettingsScreenContent.GraceSealTestButton;
        lambda11 = new ComposableFunction(-15393627, settingsScreenContent11, false);
        SettingsScreenContent settingsScreenContent12 = SettingsScreenContent.RefreshButton;
        // The last two, lambda12 and lambda13, wrap the refresh and clear buttons. Adding an
        // element means adding a field and assigning it here, or the final field will not compile.
        lambda12 = new ComposableFunction(1440888115, settingsScreenContent12, false);
        SettingsScreenContent settingsScreenContent13 = SettingsScreenContent.ClearButton;
        lambda13 = new ComposableFunction(377333980, settingsScreenContent13, false);
    }
}
