/*
 * Zero-argument callback that hands its two score checkpoints to a stored three-argument function,
 * adds a fixed boolean chosen by kind, and returns Unit.
 */
package app.ui;

import app.alerts.ScoreCheckpoint;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

public final class BooleanSetterAction implements Function0 {
    public final int kind;
    public final Function3 content;
    public final ScoreCheckpoint firstCheckpoint;
    public final ScoreCheckpoint secondCheckpoint;

    public BooleanSetterAction(Function3 content, ScoreCheckpoint firstCheckpoint, ScoreCheckpoint secondCheckpoint, int kind) {
        this.kind = kind;
        this.content = content;
        this.firstCheckpoint = firstCheckpoint;
        this.secondCheckpoint = secondCheckpoint;
    }

    @Override
    public final Object invoke() {
        // Kind 0 passes Boolean.TRUE as the third argument. Every other kind passes Boolean.FALSE,
        // so 1 or 7 both give false.
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        Function3 composableContent = this.content;
        ScoreCheckpoint scoreCheckpoint = this.firstCheckpoint;
        ScoreCheckpoint scoreCheckpoint2 = this.secondCheckpoint;
        switch (i) {
            case 0:
                composableContent.invoke(scoreCheckpoint, scoreCheckpoint2, Boolean.TRUE);
                break;
            default:
                composableContent.invoke(scoreCheckpoint, scoreCheckpoint2, Boolean.FALSE);
                break;
        }
        // Whatever the stored function returns is dropped, and Unit is returned in every case.
        return unit;
    }
}
