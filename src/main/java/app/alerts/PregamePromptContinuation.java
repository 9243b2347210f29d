/*
 * Carries the suspended state of PregamePromptWorker.doWork between resumptions. Only promptWorker
 * is set when it is built; promptId, startTime, worker, result and database start empty and are
 * slots that doWork can fill.
 */
package app.alerts;

import com.tortanix.spoileralert.data.AppDatabase;
import com.tortanix.spoileralert.schedule.PregamePromptWorker;

public final class PregamePromptContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String promptId;
    public int state;
    public long startTime;
    public PregamePromptWorker worker;
    public final PregamePromptWorker promptWorker;
    public Object result;
    public AppDatabase database;
    public Object value;

    public PregamePromptContinuation(PregamePromptWorker regamePromptWorker, kotlin.coroutines.jvm.internal.ContinuationImpl theHubAdapter) {
        super(theHubAdapter);
        this.promptWorker = regamePromptWorker;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        this.state |= Integer.MIN_VALUE;
        // The final promptWorker, not the mutable worker field, receives the call, with this as
        // the only argument once state carries its sign bit.
        return promptWorker.doWork(this);
    }
}
