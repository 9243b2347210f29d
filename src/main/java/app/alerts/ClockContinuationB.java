package app.alerts;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClockContinuationB extends ContinuationImpl {
    public ScoreCheckpoint second;
    public final GameRepository repository;
    public Object value;
    public ScoreCheckpoint first;
    public int state;

    public ClockContinuationB(GameRepository gameRepository, ContinuationImpl theHubAdapter) {
        super(theHubAdapter);
        this.repository = gameRepository;
    }

    /**
     * Saves the value and marks state with its sign bit. Then it re-enters checkSkipRange,
     * passing this as the final argument.
     */
    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        this.state |= Integer.MIN_VALUE;
        return repository.checkSkipRange(null, null, null, null, false, this);
    }
}
