package app.ui;

public final class StateValueAction implements y2.a_2 {
    public final int variant;
    public final int value;
    public final Object target;

    /**
     * The constructor chosen fixes variant: this one writes value into a state, and the y2.c_2 one
     * passes it to invoke.
     */
    public StateValueAction(int value, I.b0_2 target) {
        this.variant = 0;
        this.value = value;
        this.target = target;
    }

    public StateValueAction(int value, y2.c_2 target) {
        this.variant = 1;
        this.target = target;
        this.value = value;
    }

    @Override
    public final Object c() {
        switch (this.variant) {
            case 0:
                int intValue = this.value;
                // The int is boxed into an Integer before being stored or passed.
                Integer num = intValue;
                ((I.b0_2) this.target).setValue(num);
                break;
            default:
                int intValue2 = this.value;
                Integer num2 = intValue2;
                ((y2.c_2) this.target).invoke(num2);
                break;
        }
        return l2.z_2.a;
    }
}
