package worker

import androidx.work.ListenableWorker
import app.alert.service.ProtectionNotifier
import app.shield.DisarmOutcome
import app.shield.SessionToken
import app.shield.ShieldEntity
import app.shield.SpoilerAlertChecker

/** Check-in: asks whether to reveal or hide one more hour, with the count hidden so far. */
class HidingNotificationsLambda(
    private val checker: SpoilerAlertChecker,
    private val token: SessionToken,
    private val worker: ListenableWorker,
) : suspend (ShieldEntity) -> Unit {
    override suspend fun invoke(shield: ShieldEntity) {
        val hidden = checker.database.vaultDao().getUnrevealedByOwners(listOf(token.sessionId)).size
        val fantasy = checker.database.shieldDao().getFantasyShield()?.currentSessionId
        ProtectionNotifier.postCheckIn(worker.applicationContext, shield, token, hidden, setOfNotNull(fantasy))
    }
}

/** Auto-disarm: tells the user the protection ended and what is waiting. */
class AutoDisarmLambda(
    private val worker: ListenableWorker,
    private val token: SessionToken,
) : suspend (DisarmOutcome) -> Unit {
    override suspend fun invoke(outcome: DisarmOutcome) {
        ProtectionNotifier.cancelCheckIn(worker.applicationContext, token.shieldId)
        ProtectionNotifier.postDisarmed(worker.applicationContext, token, outcome)
    }
}
