package app.alerts;

import app.shield.ExpiryDao;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClockContinuationD extends ContinuationImpl {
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

    public ClockContinuationD(GameRepository gameRepository, ContinuationImpl theHubAdapter) {
        super(theHubAdapter);
        this.repository = gameRepository;
    }

    /**
     * The delivered value goes into value2, not value. State gets its sign bit before fetchGameData is
     * re-entered with this.
     */
    @Override
    public final Object invokeSuspend(Object value2) {
        this.value2 = value2;
        this.state |= Integer.MIN_VALUE;
        return repository.fetchGameData(null, null, 0L, false, this);
    }
}
