/*
 * Holds the resume state for the suspending GameRepository.buildTimeline call: on resume it stores
 * the delivered value, sets the sign bit of state while keeping its lower bits, and calls
 * buildTimeline again with itself last.
 */
package app.alerts;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClockContinuationF extends ContinuationImpl {
    public final GameRepository repository;
    public Object value;
    public int state;

    public ClockContinuationF(GameRepository gameRepository, ContinuationImpl theHubAdapter) {
        super(theHubAdapter);
        this.repository = gameRepository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        this.state |= Integer.MIN_VALUE;
        return repository.buildTimeline(null, null, false, this);
    }
}
