package app.ui;

import app.alerts.ScoreCheckpoint;
import app.functions.ClickAction;
import app.functions.ComposableContent;
import app.lang.Unit;

/**
 * Click handler that records a checkpoint pair with a fixed boolean.
 */
public final class BooleanSetterAction implements ClickAction {
    public final int kind;
    public final ComposableContent content;
    public final ScoreCheckpoint firstCheckpoint;
    public final ScoreCheckpoint secondCheckpoint;

    public BooleanSetterAction(ComposableContent content, ScoreCheckpoint firstCheckpoint, ScoreCheckpoint secondCheckpoint, int kind) {
        this.kind = kind;
        this.content = content;
        this.firstCheckpoint = firstCheckpoint;
        this.secondCheckpoint = secondCheckpoint;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        ComposableContent composableContent = this.content;
        ScoreCheckpoint scoreCheckpoint = this.firstCheckpoint;
        ScoreCheckpoint scoreCheckpoint2 = this.secondCheckpoint;
        switch (i) {
            // Kind 0 stores TRUE. Every other kind, including negative ones, stores FALSE.
            case 0:
                composableContent.setCheckpoint(scoreCheckpoint, scoreCheckpoint2, Boolean.TRUE);
                break;
            default:
                composableContent.setCheckpoint(scoreCheckpoint, scoreCheckpoint2, Boolean.FALSE);
                break;
        }
        return unit;
    }
}
