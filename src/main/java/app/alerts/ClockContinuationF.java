package app.alerts;

public final class ClockContinuationF extends r2.c_2 {
    public final GameRepository repository;
    public Object value;
    public int state;

    public ClockContinuationF(GameRepository gameRepository, r2.c_2 theHubAdapter) {
        super(theHubAdapter);
        this.repository = gameRepository;
    }

    /**
     * Keeps the value and sets the sign bit of state. Then it re-enters buildTimeline with this as
     * the last argument.
     */
    @Override
    public final Object k(Object value) {
        this.value = value;
        this.state |= Integer.MIN_VALUE;
        return repository.buildTimeline(null, null, false, this);
    }
}
