package app.shield

/** Names the capture and reveal code gives to classes declared under other names. */
typealias PersistedItem = Persisted
typealias RevealRequest = RevealSelection
typealias ReleaseResult = Release
typealias ExpiredResult = Expired
typealias ConversationAlias = CaptureConversationAlias

/** A shield as written by a (re)arm, with the token of the session it replaced, if any. */
data class ShieldResult(val token: SessionToken?, val shield: ShieldEntity)

/** A shield an explicit reveal disengaged: its id, the ended session and when it was armed. */
data class ReleasedShield(val shieldId: Long, val sessionId: String, val armedAtMillis: Long?)

/** Stored ownership inputs from which PermissionSetBuilder rebuilds a consent set. */
data class PermissionBinding(
    val permissionsJson: String,
    val primaryPermission: String,
    val secondaryPermission: String,
    val consentId: String,
)

/** The three parts of a key, joined so that no two different triples give the same key. */
fun joinKey(a: String, b: String, c: String): String = listOf(a, b, c).joinToString(":") { it.replace("\\", "\\\\").replace(":", "\\:") }

/** Every session that may own the rows of [owner] (its consent set). */
fun sessionIdsOf(owner: CaptureOwnership): Set<String> = PermissionSetBuilder.keysOf(owner)

/** The fantasy session as a capture context for one notification. */
fun ProtectionSessionEntity.withMatchMode(matchMode: String, capturedAtMillis: Long) = CaptureContext(
    sessionId = sessionId,
    shieldId = shieldId,
    shieldKind = shieldKind,
    displayName = displayName,
    matchMode = matchMode,
    capturedAtMillis = capturedAtMillis,
)

/** What the listener reads in one transaction before capturing: the open fantasy session, if any. */
data class CaptureSnapshot(val fantasy: ProtectionSessionEntity?)

/** The transaction block of the listener's capture (NotificationInterceptJob): resolves the fantasy session. */
class PollTimer(
    private val repository: SpoilerRepository,
    private val shieldId: Long?,
    private val kind: Int,
) : suspend () -> CaptureSnapshot {
    override suspend fun invoke(): CaptureSnapshot = CaptureSnapshot(repository.pollResolve() as ProtectionSessionEntity?)
}
