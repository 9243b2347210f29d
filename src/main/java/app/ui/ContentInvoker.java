/*
 * Composable content behind the y2.e_2 interface, where the kind set by the constructor picks one
 * of two bodies in i. Kind 0 builds a RangeSelectAction and a ThunkCallback and passes both, with
 * the GameTimelineState target, to HomeScreensKt.RangeSelectScreen. Kind 1 builds a
 * RevealClickAction and passes it, with GameRowLambdaCache.buttonContent as content, to F.t0_2.j.
 * Each action is built anew only when a composer.f or composer.h result on its inputs is true or
 * composer.G returns the I.l_2.a marker; otherwise the object from G is reused.
 */
package app.ui;

import app.shield.RevealSelection;
import app.shield.ShieldEntity;

public final class ContentInvoker implements y2.e_2 {

    /**
     * Set to 0 by the GameTimelineState constructor and to 1 by the ShieldEntity constructor; any
     * value other than 0 runs the default branch.
     */
    public final int kind;

    public final Object target;

    public final I.b0_2 state;

    public final Object argument;

    public final Object extra;

    public ContentInvoker(GameTimelineState target, I.b0_2 state, y2.f_2 argument, y2.c_2 extra) {
        this.kind = 0;
        this.target = target;
        this.state = state;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final Object i(Object composerObject, Object flags) {
        switch (this.kind) {
            case 0: {
                I.p_2 composer = (I.p_2) composerObject;
                // When the low two bits of flags equal 2 (flags 6 gives 6 & 3 = 2) and
                // composer.x() is true, only composer.L() runs and no screen is emitted; flags 3
                // or 0 always take the else path.
                if ((((Number) flags).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    composer.R(418272219);
                    boolean stateChanged = composer.f(this.state);
                    Object argument = this.argument;
                    // The non-short-circuit | makes f run on argument even when the state result
                    // is already true.
                    boolean changed = composer.f(argument) | stateChanged;
                    Object remembered = composer.G();
                    I.V_2 emptyMarker = I.l_2.a;
                    if (changed || remembered == emptyMarker) {
                        remembered = new RangeSelectAction((y2.f_2) argument, this.state, 0);
                        composer.b0(remembered);
                    }
                    y2.f_2 rangeAction = (y2.f_2) remembered;
                    composer.p(false);
                    composer.R(418279229);
                    boolean extraChanged = composer.f(this.extra);
                    Object extra = this.extra;
                    Object rememberedCallback = composer.G();
                    if (extraChanged || rememberedCallback == emptyMarker) {
                        // ThunkCallback kind 0 calls extra with Boolean.TRUE when it is run.
                        rememberedCallback = new ThunkCallback(0, (y2.c_2) extra);
                        composer.b0(rememberedCallback);
                    }
                    y2.a_2 clickAction = (y2.a_2) rememberedCallback;
                    composer.p(false);
                    HomeScreensKt.RangeSelectScreen((GameTimelineState) this.target, rangeAction, clickAction, composer, 0);
                }
                return l2.z_2.a;
            }
            default: {
                I.p_2 composer = (I.p_2) composerObject;
                if ((((Number) flags).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    composer.R(1790606724);
                    Object target = this.target;
                    boolean targetChanged = composer.f(target);
                    Object argument = this.argument;
                    boolean argumentChanged = composer.f(argument) | targetChanged;
                    Object extra = this.extra;
                    // Unlike target and argument, extra goes through h rather than f.
                    boolean changed = composer.h(extra) | argumentChanged;
                    Object remembered = composer.G();
                    if (changed || remembered == I.l_2.a) {
                        // The trailing 1 is the kind given to RevealClickAction; ListInvoker
                        // builds the same class with 0.
                        remembered = new RevealClickAction((y2.e_2) target, (ShieldEntity) argument, (RevealSelection) extra, this.state, 1);
                        composer.b0(remembered);
                    }
                    y2.a_2 clickAction = (y2.a_2) remembered;
                    composer.p(false);
                    F.t0_2.j(clickAction, null, false, null, null, null, null, null, null, GameRowLambdaCache.buttonContent, composer, 805306368, 510);
                }
                return l2.z_2.a;
            }
        }
    }

    /**
     * In this kind, target holds a y2.e_2, which the default branch passes to RevealClickAction.
     */
    public ContentInvoker(y2.e_2 target, ShieldEntity argument, RevealSelection extra, I.b0_2 state) {
        this.kind = 1;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
        this.state = state;
    }
}
