/*
 * Runs a two-step suspend block. On first entry it reads the stored summaries through the
 * repository's summary DAO and hands them, wrapped with the request in RecheckFlow, to M2.J_2.i.
 * On resume it passes the delivered value to app.alerts.C_2.z and returns it. invoke builds a
 * fresh copy through b and starts it with Unit.
 */
package app.ui

import kotlin.coroutines.Continuation

/** Suspend block that hands the stored summaries for [request] to the flow helper. */
class LoadSummaryContinuation(
    val store: SpoilerViewModel,
    val request: DemoNotificationIdentity,
    completion: Continuation<Any?>?,
) : r2.i_2(2, completion), (Any?, Any?) -> Any? {
    /**
     * 0 before the first call and 1 while waiting on M2.J_2.i; any other value makes k throw.
     */
    var label = 0

    override fun b(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        LoadSummaryContinuation(store, request, completion as Continuation<Any?>) as Continuation<kotlin.Unit>

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (b(p1, p2 as Continuation<*>) as LoadSummaryContinuation).k(kotlin.Unit)
    }

    override fun k(value: Any?): Any? {
        val suspended = q2.a_2.COROUTINE_SUSPENDED
        var outcome = value
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            app.alerts.C_2.z(outcome)
        } else {
            app.alerts.C_2.z(outcome)
            val summaries = store.repository.database.summaryDao().summaries()
            val source = RecheckFlow(summaries, request, 0)
            val step = RecheckStep(2, null)
            // Set before the call, so a later resume takes the label 1 path instead of querying
            // the database again.
            label = 1
            outcome = M2.J_2.i(source, step, this)
            if (outcome === suspended) {
                return suspended
            }
        }
        return outcome
    }
}
