/*
 * Fetches a result with the given delay and stores it in a shared reference holder.
 */
package app.alert.service

import app.shield.SpoilerAlertChecker
import kotlin.jvm.internal.Ref

class ResultCaptureJob(
    private val holder: Ref.ObjectRef<Any?>,
    private val repository: SpoilerAlertChecker,
    private val delayMillis: Long,
) {
    suspend fun run() {
        // Overwrites any earlier element; if the fetch throws, the holder keeps its previous
        // value.
        holder.element = repository.fetchResult(delayMillis)
    }

}
