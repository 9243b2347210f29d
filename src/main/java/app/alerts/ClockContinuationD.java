package app.alerts;

public final class ClockContinuationD extends r2.c_2 {
    public long startTime;
    public ExpiryDao item;
    public long endTime;
    public final GameRepository repository;
    public String text;
    public Object value;
    public String name;
    public String label;
    public int state;
    public Object value2;

    public ClockContinuationD(GameRepository gameRepository, r2.c_2 theHubAdapter) {
        super(theHubAdapter);
        this.repository = gameRepository;
    }

    /**
     * The delivered value goes into value2, not value. State gets its sign bit before fetchGame is
     * re-entered with this.
     */
    @Override
    public final Object k(Object value2) {
        this.value2 = value2;
        this.state |= Integer.MIN_VALUE;
        return repository.fetchGame(null, null, 0L, false, this);
    }
}
