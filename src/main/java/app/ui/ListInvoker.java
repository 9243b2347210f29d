/*
 * Composable content for two screens, picked by kind. Kind 0 builds a QuestionAnswerHandler from
 * the callback and state and a ThunkCallback of kind 1 around extra, then passes both, with the
 * GameTimelineState target and the ArrayList payload, to HomeScreensKt.QuestionListScreen. Kind 1
 * builds a RevealClickAction of kind 0 and passes it to F.t0_2.j, with content from Q.b_2.c over a
 * StopRevealButton built from the LinkedHashMap extra. An action is rebuilt only when a composer.f
 * or composer.h result on its inputs is true or composer.G returns I.l_2.a.
 */
package app.ui;

import app.shield.RevealSelection;
import app.shield.ShieldEntity;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class ListInvoker implements y2.e_2 {

    /**
     * 0 from the GameTimelineState constructor and 1 from the ShieldEntity constructor; the shared
     * fields hold different types per kind, so every cast in i relies on this value.
     */
    public final int kind;

    public final Object target;

    public final Object payload;

    public final I.b0_2 state;

    public final y2.e_2 callback;

    /**
     * A y2.c_2 for kind 0 and a LinkedHashMap for kind 1.
     */
    public final Object extra;

    public ListInvoker(GameTimelineState target, ArrayList payload, I.b0_2 state, y2.e_2 callback, y2.c_2 extra) {
        this.kind = 0;
        this.target = target;
        this.payload = payload;
        this.state = state;
        this.callback = callback;
        this.extra = extra;
    }

    @Override
    public final Object i(Object composerObject, Object flags) {
        switch (this.kind) {
            case 0: {
                I.p_2 composer = (I.p_2) composerObject;
                // Flags of 2 or 6 (low two bits equal 2) with composer.x() true lead only to
                // composer.L(), and no screen is emitted.
                if ((((Number) flags).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    composer.R(418299133);
                    boolean stateChanged = composer.f(this.state);
                    y2.e_2 callback = this.callback;
                    boolean changed = composer.f(callback) | stateChanged;
                    Object remembered = composer.G();
                    I.V_2 emptyMarker = I.l_2.a;
                    if (changed || remembered == emptyMarker) {
                        remembered = new QuestionAnswerHandler(callback, this.state, 0);
                        composer.b0(remembered);
                    }
                    y2.e_2 answerHandler = (y2.e_2) remembered;
                    composer.p(false);
                    composer.R(418306205);
                    y2.c_2 extra = (y2.c_2) this.extra;
                    boolean extraChanged = composer.f(extra);
                    Object rememberedCallback = composer.G();
                    if (extraChanged || rememberedCallback == emptyMarker) {
                        rememberedCallback = new ThunkCallback(1, extra);
                        composer.b0(rememberedCallback);
                    }
                    y2.a_2 clickAction = (y2.a_2) rememberedCallback;
                    composer.p(false);
                    HomeScreensKt.QuestionListScreen((GameTimelineState) this.target, (ArrayList) this.payload, answerHandler, clickAction, composer, 0);
                }
                return l2.z_2.a;
            }
            default: {
                I.p_2 composer = (I.p_2) composerObject;
                if ((((Number) flags).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    composer.R(2019654862);
                    y2.e_2 callback = this.callback;
                    boolean callbackChanged = composer.f(callback);
                    Object target = this.target;
                    boolean targetChanged = composer.f(target) | callbackChanged;
                    Object payload = this.payload;
                    // payload goes through h while callback and target go through f; the |
                    // operators keep every check running even after one is true.
                    boolean changed = composer.h(payload) | targetChanged;
                    Object remembered = composer.G();
                    if (changed || remembered == I.l_2.a) {
                        remembered = new RevealClickAction(callback, (ShieldEntity) target, (RevealSelection) payload, this.state, 0);
                        composer.b0(remembered);
                    }
                    y2.a_2 clickAction = (y2.a_2) remembered;
                    composer.p(false);
                    // StopRevealButton gets kind 1 here; ScreenInvoker builds it with 0 over its
                    // own lookup map.
                    F.t0_2.j(clickAction, null, false, null, null, null, null, null, null, Q.b_2.c(1705481754, new StopRevealButton((LinkedHashMap) this.extra, (ShieldEntity) target, 1), composer), composer, 805306368, 510);
                }
                return l2.z_2.a;
            }
        }
    }

    public ListInvoker(y2.e_2 callback, ShieldEntity target, RevealSelection payload, I.b0_2 state, LinkedHashMap extra) {
        this.kind = 1;
        this.callback = callback;
        this.target = target;
        this.payload = payload;
        this.state = state;
        this.extra = extra;
    }
}
