/*
 * Composable content that builds a SelectionAction from the activity, shield entity, handler, both
 * holders and the host state. It passes that action to F.t0_2.j, with content from a
 * StopRevealButton of kind 0 over the lookup map. The action is built anew when any of the five
 * checks on the activity, shield entity, holders and handler is true, or when composer.G returns
 * I.l_2.a.
 */
package app.ui;

import app.shield.ShieldEntity;
import com.tortanix.spoileralert.ui.MainActivity;
import java.util.LinkedHashMap;

public final class ScreenInvoker implements y2.e_2 {

    public final MainActivity activity;

    public final ShieldEntity shieldEntity;

    public final I.b0_2 firstHolder;

    public final I.b0_2 secondHolder;

    public final O2.e_2 handler;

    public final F.Q2_2 hostState;

    public final LinkedHashMap lookup;

    public ScreenInvoker(MainActivity activity, ShieldEntity shieldEntity, I.b0_2 firstHolder, I.b0_2 secondHolder, O2.e_2 handler, F.Q2_2 hostState, LinkedHashMap lookup) {
        this.activity = activity;
        this.shieldEntity = shieldEntity;
        this.firstHolder = firstHolder;
        this.secondHolder = secondHolder;
        this.handler = handler;
        this.hostState = hostState;
        this.lookup = lookup;
    }

    @Override
    public final Object i(Object composerObject, Object flags) {
        I.p_2 composer = (I.p_2) composerObject;
        if ((((Number) flags).intValue() & 3) == 2 && composer.x()) {
            composer.L();
        } else {
            composer.R(-919321577);
            ShieldEntity shieldEntity = this.shieldEntity;
            // hostState is not among the checked inputs, so a new hostState on its own does not
            // produce a new SelectionAction.
            boolean changed = composer.h(this.activity) | composer.f(shieldEntity) | composer.f(this.firstHolder) | composer.f(this.secondHolder) | composer.h(this.handler);
            Object remembered = composer.G();
            if (changed || remembered == I.l_2.a) {
                // The argument order differs from this class's constructor: handler comes before
                // the two holders.
                remembered = new SelectionAction(this.activity, shieldEntity, this.handler, this.firstHolder, this.secondHolder, this.hostState);
                composer.b0(remembered);
            }
            y2.a_2 clickAction = (y2.a_2) remembered;
            composer.p(false);
            F.t0_2.j(clickAction, null, false, null, null, null, null, null, null, Q.b_2.c(1595659149, new StopRevealButton(this.lookup, shieldEntity, 0), composer), composer, 805306368, 510);
        }
        return l2.z_2.a;
    }
}
