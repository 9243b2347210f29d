/*
 * Holds the suspended state of SpoilerAlertChecker.shouldNotify between resumptions. The spill
 * fields keep its locals, including a Mutex, and label records where it stopped. invokeSuspend
 * stores the resumed result and calls shouldNotify again with this object.
 */
package app.shield;

import kotlinx.coroutines.sync.Mutex;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DaoSuspendContinuation extends ContinuationImpl {
    public Object spillA;
    public Object spillB;
    public Object spillC;
    public Mutex spillD;
    public Object result;
    public int label;

    public final SpoilerAlertChecker dao;

    public DaoSuspendContinuation(SpoilerAlertChecker dao, ContinuationImpl continuation) { super(continuation); this.dao = dao; }

    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the high bit of the label before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return dao.shouldNotify(null, null, this);
    }
}
