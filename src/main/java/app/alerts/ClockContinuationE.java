package app.alerts;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClockContinuationE extends ContinuationImpl {
    public GameRepository worker;
    public final GameRepository store;
    public long time;
    public Object value;
    public String name;
    public int state;

    public ClockContinuationE(GameRepository gameRepository, ContinuationImpl theHubAdapter) {
        super(theHubAdapter);
        this.store = gameRepository;
    }

    /**
     * Stores into value and sets the sign bit of state. Then it re-enters fetchSchedule through the
     * final store field, not the mutable worker field.
     */
    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        this.state |= Integer.MIN_VALUE;
        return store.fetchSchedule(null, null, false, this);
    }
}
