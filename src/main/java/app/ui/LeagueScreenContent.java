/*
 * Renders the league screen. It reads five captured holders and the activity's view model, builds
 * three callbacks and an open action, and hands everything to TimeFormats.leagueScreen. Each
 * callback sits in a block that calls R with its own constant and reads G. A new value is built
 * and passed to b0 only when a change check passes or G returned I.l_2.a. Three of the four blocks
 * then end with p(false).
 */
package app.ui;

import com.tortanix.spoileralert.domain.TeamCatalog;
import com.tortanix.spoileralert.ui.MainActivity;

import java.util.List;
import java.util.Map;

public final class LeagueScreenContent implements y2.e_2 {
    public final MainActivity activity;
    public final I.b0_2 selectedTeamState;
    public final I.b0_2 filterState;
    public final I.b0_2 gamesState;
    public final I.b0_2 hideSpoilersState;
    public final I.b0_2 titleState;

    public LeagueScreenContent(MainActivity mainActivity, I.b0_2 selectedTeamState, I.b0_2 filterState, I.b0_2 gamesState, I.b0_2 hideSpoilersState, I.b0_2 titleState) {
        this.activity = mainActivity;
        this.selectedTeamState = selectedTeamState;
        this.filterState = filterState;
        this.gamesState = gamesState;
        this.hideSpoilersState = hideSpoilersState;
        this.titleState = titleState;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        I.p_2 composer = (I.p_2) obj;
        // Only the low two bits of the second argument are tested. A value of 2 (binary 10) or 6
        // reaches the x check, while 0 or 3 goes straight to rendering. When x returns true, L is
        // called and nothing is rendered.
        if ((((Number) obj2).intValue() & 3) == 2) {
            boolean skipping = composer.x();
            if (skipping) {
                composer.L();
                return l2.z_2.a;
            }
        }

        // The games list and feature map are read before any callback is built, so they reflect
        // this call. A value of another type in either holder makes the cast throw.
        List list = (List) this.gamesState.getValue();
        MainActivity mainActivity = this.activity;
        Map features = (Map) mainActivity.getViewModel().lazyFeatures.getValue();

        TeamCatalog engine = mainActivity.getViewModel().getEngine();

        // Each callback below is remembered and only recreated when its inputs change.
        composer.R(85605818);
        I.b0_2 selectedTeam = this.selectedTeamState;
        // The non-short-circuit | makes both h on the activity and f on the team holder run every
        // time, even when the first already reports true.
        boolean activityChanged = composer.h(mainActivity) | composer.f(selectedTeam);

        Object rememberedValue0 = composer.G();
        I.V_2 stateSnapshotPolicy = I.l_2.a;
        if (activityChanged || rememberedValue0 == stateSnapshotPolicy) {
            MainActivityStateAction selectAction = new MainActivityStateAction(mainActivity, selectedTeam, 4);
            composer.b0(selectAction);
            rememberedValue0 = selectAction;
        }
        y2.c_2 onSelectTeam = (y2.c_2) rememberedValue0;
        composer.p(false);
        SpoilerViewModel viewModel = mainActivity.getViewModel();

        composer.R(85611244);
        boolean changed = composer.h(viewModel);

        Object rememberedValue = composer.G();
        if (changed || rememberedValue == stateSnapshotPolicy) {

            // Built around the view model instance, so a new view model, as reported by h above,
            // yields a new wrapper. The wrapped protectGameLater, per its descriptor, takes a game
            // entity and returns a Job.
            DispatchFunction dispatchFunction = new DispatchFunction(1, 1, SpoilerViewModel.class, viewModel, "protectGameLater", "protectGameLater(Lcom/example/spoileralert/data/LeagueGameEntity;)Lkotlinx/coroutines/Job;");
            composer.b0(dispatchFunction);
            rememberedValue = dispatchFunction;
        }
        y2.c_2 protectLater = (y2.c_2) rememberedValue;
        composer.p(false);
        boolean booleanValue = ((Boolean) this.hideSpoilersState.getValue()).booleanValue();
        composer.R(85615045);
        I.b0_2 holder = this.filterState;
        boolean changed1 = composer.f(holder);

        Object rememberedValue2 = composer.G();
        if (changed1 || rememberedValue2 == stateSnapshotPolicy) {
            HidingNotificationsLambda filterAction = new HidingNotificationsLambda(7, holder);
            composer.b0(filterAction);
            rememberedValue2 = filterAction;
        }
        y2.c_2 onFilterChange = (y2.c_2) rememberedValue2;

        // B.p_2.t receives false, the constant and the activity. Its boolean result, together with
        // the I.l_2.a comparison, decides whether the open action is rebuilt.
        boolean changed2 = B.p_2.t(composer, false, 85617685, mainActivity);

        Object rememberedValue3 = composer.G();
        if (changed2 || rememberedValue3 == stateSnapshotPolicy) {
            MainActivityAction openAction = new MainActivityAction(mainActivity, 5);
            composer.b0(openAction);
            rememberedValue3 = openAction;
        }
        y2.a_2 onOpen = (y2.a_2) rememberedValue3;
        composer.p(false);

        // The title is read from its holder only here. The two trailing zeros are passed as given.
        TimeFormats.leagueScreen(list, features, engine, onSelectTeam, protectLater, booleanValue, onFilterChange, onOpen, (String) this.titleState.getValue(), composer, 0, 0);

        return l2.z_2.a;
    }
}
