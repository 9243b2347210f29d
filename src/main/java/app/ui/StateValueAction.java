/*
 * Action that delivers a fixed int when invoked. The MutableState constructor stores the int into
 * the state, and the Function1 constructor passes it to the callback. variant records which
 * constructor ran.
 */
package app.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StateValueAction implements Function0 {
    public final int variant;
    public final int value;
    /**
     * Held as Object and cast back in invoke according to variant. Each constructor sets variant
     * to match its parameter type, so the cast in invoke matches the object that was stored.
     */
    public final Object target;

    public StateValueAction(int value, MutableState target) {
        this.variant = 0;
        this.value = value;
        this.target = target;
    }

    public StateValueAction(int value, Function1 target) {
        this.variant = 1;
        this.target = target;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                int intValue = this.value;
                // The int is autoboxed, so the state or callback receives an Integer; a stored 3
                // arrives as Integer 3.
                Integer num = intValue;
                ((MutableState) this.target).setValue(num);
                break;
            default:
                int intValue2 = this.value;
                Integer num2 = intValue2;
                ((Function1) this.target).invoke(num2);
                break;
        }
        return Unit.INSTANCE;
    }
}
