/*
 * Composable content that builds a DelayedReset from its callback, long value, selection and
 * holder, and passes it to F.t0_2.j with IconTokens.stopAndRevealButtonLambda as content.
 */
package app.ui;

import app.shield.RevealSelection;

public final class TimedContent implements y2.e_2 {

    public final y2.e_2 callback;

    public final long value;

    public final RevealSelection selection;

    public final I.b0_2 holder;

    public TimedContent(y2.e_2 callback, long value, RevealSelection selection, I.b0_2 holder) {
        this.callback = callback;
        this.value = value;
        this.selection = selection;
        this.holder = holder;
    }

    @Override
    public final Object i(Object composerObject, Object flags) {
        I.p_2 composer = (I.p_2) composerObject;
        // When flags & 3 is 2 (as with flags 2 or 6) and composer.x() is true, only L() runs.
        if ((((Number) flags).intValue() & 3) == 2 && composer.x()) {
            composer.L();
        } else {
            composer.R(1401838811);
            // The long goes through e, the selection through h and the callback through f. holder
            // is not checked, so only a change in callback, value or selection yields a new
            // DelayedReset.
            boolean changed = composer.f(this.callback) | composer.e(this.value);
            RevealSelection revealSelection = this.selection;
            boolean selectionChanged = composer.h(revealSelection) | changed;
            Object remembered = composer.G();
            if (selectionChanged || remembered == I.l_2.a) {
                remembered = new DelayedReset(this.callback, this.value, revealSelection, this.holder);
                composer.b0(remembered);
            }
            y2.a_2 clickAction = (y2.a_2) remembered;
            composer.p(false);
            F.t0_2.j(clickAction, null, false, null, null, null, null, null, null, IconTokens.stopAndRevealButtonLambda, composer, 805306368, 510);
        }
        return l2.z_2.a;
    }
}
