package app.alerts;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClockContinuationC extends ContinuationImpl {
    public CatchUpRequest item;
    public int state;
    public final GameRepository worker;
    public Object value;

    public ClockContinuationC(GameRepository gameRepository, ContinuationImpl theHubAdapter) {
        super(theHubAdapter);
        this.worker = gameRepository;
    }

    /**
     * Keeps the value and sets the sign bit of state. Then it re-enters getGameInfo with this object
     * last.
     */
    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        this.state |= Integer.MIN_VALUE;
        return worker.getGameInfo(null, null, 0L, null, this);
    }
}
