package app.alerts;

public final class ClockContinuationC extends r2.c_2 {
    public CatchUpRequest item;
    public int state;
    public final GameRepository worker;
    public Object value;

    public ClockContinuationC(GameRepository gameRepository, r2.c_2 theHubAdapter) {
        super(theHubAdapter);
        this.worker = gameRepository;
    }

    /**
     * Keeps the value and sets the sign bit of state. Then it re-enters catchUp with this object
     * last.
     */
    @Override
    public final Object k(Object value) {
        this.value = value;
        this.state |= Integer.MIN_VALUE;
        return worker.catchUp(null, null, 0L, null, this);
    }
}
