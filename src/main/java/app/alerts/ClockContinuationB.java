package app.alerts;

public final class ClockContinuationB extends r2.c_2 {
    public ScoreCheckpoint second;
    public final GameRepository repository;
    public Object value;
    public ScoreCheckpoint first;
    public int state;

    public ClockContinuationB(GameRepository gameRepository, r2.c_2 theHubAdapter) {
        super(theHubAdapter);
        this.repository = gameRepository;
    }

    /**
     * Saves the value and marks state with its sign bit. Then it re-enters compareCheckpoints,
     * passing this as the final argument.
     */
    @Override
    public final Object k(Object value) {
        this.value = value;
        this.state |= Integer.MIN_VALUE;
        return repository.compareCheckpoints(null, null, null, null, false, this);
    }
}
