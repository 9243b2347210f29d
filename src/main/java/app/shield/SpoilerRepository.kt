package app.shield

import androidx.room.withTransaction
import app.util.ProtectionTimer
import app.shield.ShieldUtils.toDomain

import com.tortanix.spoileralert.data.AppDatabase
import com.tortanix.spoileralert.domain.NotificationMatcher
import com.tortanix.spoileralert.domain.ProtectionLevel
import com.tortanix.spoileralert.domain.ShieldModeResolver
import com.tortanix.spoileralert.domain.ShieldPolicy
import java.util.UUID

/**
 * Holds shield, session and capture-ownership logic over the Room database; every method here
 * reads and writes through the DAOs of the single AppDatabase passed in, and time comes in as a
 * nowMillis argument rather than from clock.
 */
class SpoilerRepository(private val db: AppDatabase) {
    val clock: Clock = Clock { System.currentTimeMillis() }
    /**
     * Supplies the sessionId of each ProtectionSessionEntity created in resolveShield(nowMillis,
     * ...), as a random UUID string per call.
     */
    val idGenerator: IdGenerator = IdGenerator { UUID.randomUUID().toString() }

    val database: AppDatabase get() = db

    /**
     * Loads every shield with its session and keeps those ProtectionTimer.isActiveAt reports
     * active at nowMillis; with no shields or none active the result is empty.
     */
    suspend fun filterActiveCaptures(nowMillis: Long): List<ShieldWithSession> =
        db.shieldDao().getAllShields().filter { ProtectionTimer.isActiveAt(it, nowMillis) }

    /**
     * Keeps the fantasy shield's current session in step with coverage. If nothing is active it
     * closes any open session and returns null. If reveals on arrival are off it returns an open
     * session unchanged. Otherwise it closes the open one and starts a fresh one. For example,
     * with allowArrivalReveals true and open session S1, S1 is ended as COVERAGE_REPLACED, S2 is
     * inserted and the shield's currentSessionId becomes S2.
     */
    suspend fun resolveShield(nowMillis: Long, allowArrivalReveals: Boolean): ProtectionSessionEntity? {
        val active = filterActiveCaptures(nowMillis)
        val persistentShield = db.shieldDao().getFantasyShield()
        // Null when there is no fantasy shield, it has no currentSessionId, or findSession finds
        // nothing.
        val currentSession = persistentShield?.currentSessionId?.let {
            db.sessionDao().findSession(it)
        }
        if (active.isEmpty()) {
            // Only a session with no end time is closed; one that already ended keeps its original
            // end time and reason.
            if (currentSession != null && currentSession.endedAtMillis == null) {
                db.sessionDao().endSession(
                    sessionId = currentSession.sessionId,
                    endedAtMillis = nowMillis,
                    endReason = "COVERAGE_ENDED"
                )
            }
            return null
        }
        // Reuses the open session so that no new session is started for this call.
        if (!allowArrivalReveals && currentSession != null && currentSession.endedAtMillis == null) {
            return currentSession
        }
        if (currentSession != null && currentSession.endedAtMillis == null) {
            db.sessionDao().endSession(
                sessionId = currentSession.sessionId,
                endedAtMillis = nowMillis,
                endReason = "COVERAGE_REPLACED"
            )
        }
        // Reuses the stored shield's id, or inserts a FANTASY shield row with no aliases and takes
        // the id insertShield returns.
        val shieldId = persistentShield?.id ?: db.shieldDao().insertShield(
            ShieldEntity(
                name = "Fantasy",
                aliasesJson = "[]",
                kind = "FANTASY",
                sessionRevision = 0
            ),
        )
        // Re-reads a newly inserted shield; the !! throws if getShield returns null for that id.
        val shield = persistentShield ?: db.shieldDao().getShield(shieldId)!!
        val session = ProtectionSessionEntity(
            sessionId = idGenerator(),
            shieldId = shield.id,
            shieldKind = "FANTASY",
            displayName = shield.name,
            createdAtMillis = nowMillis
        )
        // The session row is written before the shield is updated to point at it.
        db.sessionDao().insertSession(session)
        // Points the shield at the new session and resets gameTimeStoppedAtMillis to 0.
        db.shieldDao().insertShieldUpdate(
            shield.copy(
                currentSessionId = session.sessionId,
                gameTimeStoppedAtMillis = 0L
            )
        )
        return session
    }

    /**
     * Records which sessions own a captured notification. It returns without writing when either
     * the capture or owner session id is null, and it hashes the conversation only for
     * conversation notifications with a non-blank conversation.
     */
    suspend fun saveNotification(vaultNotification: VaultEntity, encryptedPayload: String?) {
        val captureSessionId = vaultNotification.captureSessionId ?: return
        val ownerSessionId = vaultNotification.ownerSessionId ?: return
        val threadHash = vaultNotification.conversation?.takeIf {
            vaultNotification.isConversation && it.isNotBlank()
        }?.let {
            ProtectionTimer.hashConversation(captureSessionId, it)
        }
        val notificationHash = ProtectionTimer.hashScoped(captureSessionId, "key", vaultNotification.notificationKey)
        // Resolves the canonical conversation hash and the ownership rows already tied to this
        // notification or its conversation; this call also merges and aliases conversation rows.
        val chain = loadOwnershipKeys(
            captureSessionId,
            vaultNotification.sourcePackage,
            notificationHash,
            threadHash,
        )
        val canonicalConversationHash = chain.first
        val relatedOwnership = chain.second
        // Unions the keys of every related row with the capture id, owner id and, when present,
        // the second argument; the linked set drops duplicates and keeps insertion order.
        val covered = relatedOwnership.flatMapTo(linkedSetOf(), PermissionSetBuilder::keysOf) +
            captureSessionId +
            ownerSessionId +
            listOfNotNull(encryptedPayload)
        val mergedJson = PermissionSetBuilder.toJson(covered)
        // Conversation rows are re-owned only when a canonical conversation hash exists.
        canonicalConversationHash?.let { conversationHash ->
            db.captureOwnershipDao().updateConversationOwner(
                ownerSessionId,
                mergedJson,
                captureSessionId,
                vaultNotification.sourcePackage,
                conversationHash,
            )
        }
        // This notification's own row is written whether or not it belongs to a conversation,
        // carrying the same merged key set.
        db.captureOwnershipDao().insertOwnershipProxy(
            CaptureOwnership(
                captureSessionId = captureSessionId,
                sourcePackage = vaultNotification.sourcePackage,
                notificationKeyHash = notificationHash,
                conversationHash = canonicalConversationHash,
                ownerSessionId = ownerSessionId,
                consentSessionIdsJson = mergedJson
            )
        )
    }

    /**
     * Deletes sessions that ended before the cutoff inside one Room transaction.
     */
    suspend fun purgeBefore(before: Long) = db.withTransaction {
        db.sessionDao().deleteEndedBefore(before)
    }

    suspend fun loadOwnershipKeys(
        captureSessionId: String,
        sourcePackage: String,
        notificationHash: String,
        conversationHash: String?,
    ): Pair<String?, List<CaptureOwnership>> {
        val owner = db.captureOwnershipDao().findOwnership(
            captureSessionId = captureSessionId,
            sourcePackage = sourcePackage,
            notificationKeyHash = notificationHash,
        )
        // A stored alias maps the incoming hash to its canonical hash; without one the incoming
        // hash itself is used.
        val aliasTarget = conversationHash?.let {
            db.captureOwnershipDao().findConversationAlias(
                captureSessionId = captureSessionId,
                sourcePackage = sourcePackage,
                aliasHash = it,
            )?.conversationHash ?: it
        }
        // The owner's stored hash comes first, so it becomes canonical. For example, owner H1 and
        // alias target H2 give [H1, H2], and H2's rows fold into H1.
        val conversationHashes = listOfNotNull(owner?.conversationHash, aliasTarget).distinct()
        val canonicalHash = conversationHashes.firstOrNull()
        val direct = if (owner != null) listOf(owner) else emptyList()
        val byConversation = ArrayList<CaptureOwnership>()
        for (hash in conversationHashes) {
            byConversation.addAll(
                db.captureOwnershipDao().findOwnershipsByConversation(captureSessionId, sourcePackage, hash)
            )
        }
        // Keeps the first row per notification key hash, so the direct owner row wins over copies
        // found by conversation.
        val related = (direct + byConversation).distinctBy { it.notificationKeyHash }
        // With no conversation hash, nothing is merged and related holds at most the direct owner
        // row.
        if (canonicalHash == null) {
            return Pair(canonicalHash, related)
        }
        // Seeds the merged set with the capture session id, so it is present even when the related
        // rows carry no keys.
        val covered = mutableSetOf(captureSessionId)
        for (ownership in related) {
            covered.addAll(PermissionSetBuilder.keysOf(ownership))
        }
        val coveredJson = PermissionSetBuilder.toJson(covered)
        // Fold every known conversation hash into the canonical one and alias it there.
        for (hash in conversationHashes) {
            // Each pass rewrites rows and existing aliases of hash to the canonical hash; on the
            // pass for the canonical hash itself, the alias maps it onto itself.
            db.captureOwnershipDao().mergeConversation(canonicalHash, coveredJson, captureSessionId, sourcePackage, hash)
            db.captureOwnershipDao().retargetConversationAliases(canonicalHash, captureSessionId, sourcePackage, hash)
            db.captureOwnershipDao().insertConversationAlias(
                ConversationAlias(captureSessionId, sourcePackage, hash, canonicalHash)
            )
        }
        // The raw incoming hash may differ from aliasTarget. For example, H3 already aliased to H2
        // yields aliasTarget H2, so H3 is not in conversationHashes and is aliased to the
        // canonical hash here.
        if (conversationHash != null) {
            db.captureOwnershipDao().insertConversationAlias(
                ConversationAlias(captureSessionId, sourcePackage, conversationHash, canonicalHash)
            )
        }
        return Pair(canonicalHash, related)
    }

    /**
     * Chooses the session a captured entry belongs to: hidden sources go to the fantasy session,
     * excluded sources get null, and anything else goes to the session of the shield whose terms
     * match the entry's content.
     */
    suspend fun resolveShield(
        vault: VaultEntity,
        shields: List<ShieldWithSession>,
        policy: ProtectionPolicy,
        nowMillis: Long,
    ): ProtectionSessionEntity? {
        val excluded = policy.excludedPackages
        val source = vault.sourcePackage
        if (source != policy.ownPackage &&
            ShieldPolicy.shouldHide(
                sourcePackage = source,
                selectedFantasyPackages = policy.fantasyPackages,
                excludedPackages = excluded,
                hasFantasyRule = shields.isNotEmpty(),
            )
        ) {
            // Passes false for allowArrivalReveals, so an open fantasy session is returned as is
            // rather than replaced.
            return resolveShield(nowMillis, false)
        }
        // Reached only when the hide check above did not apply.
        if (source in excluded) return null
        // An unrecognised stored mode makes valueOf throw, and the mode is then derived from the
        // source package and exclusions.
        val mode = runCatching { ProtectionLevel.valueOf(vault.captureMatchMode) }.getOrElse {
            ShieldModeResolver.modeFor(source, excluded)
        }
        // Sorting by a Boolean puts false first, so the entry's own shield leads and the stable
        // sort keeps the others in their order.
        val orderedShields = shields.sortedBy { it.shield.id != vault.shieldId }
        val matchedShieldId = NotificationMatcher.match(
            ProtectionTimer.notificationContent(vault.title, vault.conversation, vault.text),
            orderedShields.mapNotNull { runCatching { it.shield.toDomain() }.getOrNull() },
            mode,
        )?.id ?: return null
        return orderedShields.first { it.shield.id == matchedShieldId }.session
    }

    // The capture and reveal code (RevealVaultCoroutine) calls these by the names below.
    suspend fun activeProtections(nowMillis: Long): List<ShieldWithSession> = filterActiveCaptures(nowMillis)

    /**
     * Same as resolveShield(nowMillis, allowArrivalReveals).
     */
    suspend fun refreshProtections(nowMillis: Long, allowArrivalReveals: Boolean): ProtectionSessionEntity? =
        resolveShield(nowMillis, allowArrivalReveals)

    /**
     * The previous owner session id goes into saveNotification's encryptedPayload parameter, so it
     * is added to the merged key set.
     */
    suspend fun publishEntry(entry: VaultEntity, previousOwnerSessionId: String?) = saveNotification(entry, previousOwnerSessionId)

    /** After a capture moved to another shield and session (loadShields): its ownership chain follows it. */
    suspend fun reconcileCapture(entry: VaultEntity, previousOwnerSessionId: String?) = publishEntry(entry, previousOwnerSessionId)

    /**
     * Same as loadOwnershipKeys, including its merge and alias writes, not only a lookup.
     */
    suspend fun findThreadOwners(
        captureSessionId: String,
        sourcePackage: String,
        notificationHash: String,
        conversationHash: String?,
    ): Pair<String?, List<CaptureOwnership>> = loadOwnershipKeys(captureSessionId, sourcePackage, notificationHash, conversationHash)

    /** "+1 hour": true when the session was still current and active and its end moved. */
    suspend fun extendSession(token: SessionToken): Boolean = transitionNow(token) != null
}

/** The repository's time source, read as clock() or clock.now(). */
fun interface Clock {
    fun now(): Long

    operator fun invoke(): Long = now()
}

/** The repository's session-id source, read as idGenerator() or idGenerator.next(). */
fun interface IdGenerator {
    fun next(): String

    operator fun invoke(): String = next()
}
