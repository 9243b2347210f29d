package app.ui;

import androidx.compose.runtime.MutableIntState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CounterStepAction implements Function0 {
    public final int variant;
    public final MutableIntState counter;
    public final Function0 action;

    public CounterStepAction(Function0 action, MutableIntState counter, int variant) {
        this.variant = variant;
        this.action = action;
        this.counter = counter;
    }

    @Override
    public final Object invoke() {
        // action.invoke() runs first, so if it throws the counter is never written. Variant 0 writes
        // the int value minus one; others write it plus one.
        switch (this.variant) {
            case 0:
                this.action.invoke();
                MutableIntState counter = this.counter;
                counter.setIntValue(counter.getIntValue() - 1);
                break;
            default:
                this.action.invoke();
                MutableIntState counter2 = this.counter;
                counter2.setIntValue(counter2.getIntValue() + 1);
                break;
        }
        return Unit.INSTANCE;
    }
}
