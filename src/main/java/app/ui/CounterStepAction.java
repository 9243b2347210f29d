package app.ui;

public final class CounterStepAction implements y2.a_2 {
    public final int variant;
    public final I.f0_2 counter;
    public final y2.a_2 action;

    public CounterStepAction(y2.a_2 action, I.f0_2 counter, int variant) {
        this.variant = variant;
        this.action = action;
        this.counter = counter;
    }

    @Override
    public final Object c() {
        // action.c() runs first, so if it throws the counter is never written. Variant 0 writes
        // h() minus one; others write h() plus one.
        switch (this.variant) {
            case 0:
                this.action.c();
                I.f0_2 counter = this.counter;
                counter.i(counter.h() - 1);
                break;
            default:
                this.action.c();
                I.f0_2 counter2 = this.counter;
                counter2.i(counter2.h() + 1);
                break;
        }
        return l2.z_2.a;
    }
}
