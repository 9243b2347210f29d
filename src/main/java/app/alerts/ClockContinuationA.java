package app.alerts;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClockContinuationA extends ContinuationImpl {
    public QuestionType second;
    public int state;
    public final GameRepository repository;
    public Object value;
    public ScoreCheckpoint first;

    public ClockContinuationA(GameRepository gameRepository, ContinuationImpl theHubAdapter) {
        super(theHubAdapter);
        this.repository = gameRepository;
    }

    /**
     * Saves the value and sets the sign bit of state, keeping its lower bits. Then it re-enters
     * evaluateCheckpoint with this as the last argument.
     */
    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        this.state |= Integer.MIN_VALUE;
        return repository.evaluateCheckpoint(null, null, null, null, this);
    }
}
