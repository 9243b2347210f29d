package app.alerts;

public final class ClockContinuationA extends r2.c_2 {
    public FetchOptions second;
    public int state;
    public final GameRepository repository;
    public Object value;
    public ScoreCheckpoint first;

    public ClockContinuationA(GameRepository gameRepository, r2.c_2 theHubAdapter) {
        super(theHubAdapter);
        this.repository = gameRepository;
    }

    /**
     * Saves the value and sets the sign bit of state, keeping its lower bits. Then it re-enters
     * checkScore with this as the last argument.
     */
    @Override
    public final Object k(Object value) {
        this.value = value;
        this.state |= Integer.MIN_VALUE;
        return repository.checkScore(null, null, null, null, this);
    }
}
