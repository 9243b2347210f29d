package app.alerts;

public final class ClockContinuationE extends r2.c_2 {
    public GameRepository worker;
    public final GameRepository store;
    public long time;
    public Object value;
    public String name;
    public int state;

    public ClockContinuationE(GameRepository gameRepository, r2.c_2 theHubAdapter) {
        super(theHubAdapter);
        this.store = gameRepository;
    }

    /**
     * Stores into value and sets the sign bit of state. Then it re-enters fetchLatest through the
     * final store field, not the mutable worker field.
     */
    @Override
    public final Object k(Object value) {
        this.value = value;
        this.state |= Integer.MIN_VALUE;
        return store.fetchLatest(null, null, false, this);
    }
}
