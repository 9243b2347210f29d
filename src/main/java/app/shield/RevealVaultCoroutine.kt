/*
 * Stores captured notifications in the vault and releases them when a reveal is requested.
 * matchNotification makes sure every session tied to the notification's thread has a row, then
 * picks the session that will own the entry. It then either merges into that session's unrevealed
 * row or inserts a new one, publishing the entry before the database write.
 * queryNotificationsAndRelease ends the requested sessions, disarms shields still bound to them
 * and marks them revealed. It then re-resolves their unrevealed entries, moving the ones an active
 * shield claims and stamping the rest revealed. Each method reads the clock once and uses that
 * value for every timestamp it writes.
 */
package app.shield

import app.text.mergeText
import app.threads.conversationKey
import app.threads.scopedKey

class RevealVaultCoroutine(
    private val repository: SpoilerRepository,
) {
    suspend fun matchNotification(
        entry: VaultEntity,
        session: CaptureContext,
        policy: ProtectionPolicy,
    ): PersistedItem {
        val database = repository.database
        val sessionStore = database.sessionDao()
        val sessionId = session.sessionId
        val sourcePackage = entry.sourcePackage
        val notificationKey = entry.notificationKey
        val conversationTitle = entry.conversation
        val historyJson = entry.isConversation

        val now = repository.clock()
        val existingSession = sessionStore.findSession(sessionId)
        // When the capture's session row is gone, a placeholder is stored, already ended with
        // reason RECOVERED, so the final findSession(sessionId) fallback for matchedSession always
        // finds a row.
        if (existingSession == null) {
            val recoveredSession = ProtectionSessionEntity(
                sessionId = sessionId,
                shieldId = session.shieldId,
                shieldKind = session.shieldKind,
                displayName = session.displayName,
                createdAtMillis = session.capturedAtMillis,
                endedAtMillis = now,
                endReason = "RECOVERED",
            )
            sessionStore.insertSession(recoveredSession)
        }

        val vaultDao = database.vaultDao()
        // The exact notification key is tried first. For a conversation with a non-blank title,
        // the fallback is an unrevealed entry of the same session, package and title, so a repost
        // under a new key reaches the existing thread.
        val existingEntry = vaultDao.getById(sessionId, sourcePackage, notificationKey)
            ?: conversationTitle?.takeIf { historyJson && !it.isBlank() }?.let {
                vaultDao.getUnrevealedByShield(sessionId, sourcePackage, it)
            }

        val notificationThreadKey = scopedKey(sessionId, "key", notificationKey)
        val conversationThreadKey = conversationTitle
            ?.takeIf { historyJson && !it.isBlank() }
            ?.let { conversationKey(sessionId, it) }
        // Only the second element of the returned pair is used, and its first owner decides the
        // owner session below.
        val owners = repository.findThreadOwners(
            session.sessionId,
            entry.sourcePackage,
            notificationThreadKey,
            conversationThreadKey,
        ).second
        val primaryOwner = owners.firstOrNull()

        // Every session that may own this thread, recreated when it is missing
        val relatedSessionIds = LinkedHashSet<String>()
        for (owner in owners) {
            relatedSessionIds.addAll(sessionIdsOf(owner))
        }
        // The capturing session and the existing entry's owner are always added, so
        // relatedSessions is never empty. The LinkedHashSet keeps thread owners first and drops
        // duplicates.
        relatedSessionIds.add(sessionId)
        existingEntry?.ownerSessionId?.let { relatedSessionIds.add(it) }
        val relatedSessions = relatedSessionIds.map { id ->
            sessionStore.findSession(id)
                ?: ProtectionSessionEntity(
                    sessionId = id,
                    shieldId = session.shieldId,
                    shieldKind = session.shieldKind,
                    displayName = session.displayName,
                    createdAtMillis = session.capturedAtMillis,
                    endedAtMillis = now,
                    endReason = "RECOVERED",
                ).also { sessionStore.insertSession(it) }
        }

        // Precedence is the thread's first owner, then the existing entry's owner, then the
        // capturing session.
        val ownerSessionId = primaryOwner?.ownerSessionId ?: existingEntry?.ownerSessionId ?: sessionId
        val ownerSession = sessionStore.findSession(ownerSessionId)
        val candidate = entry.copy(
            captureSessionId = session.sessionId,
            ownerSessionId = ownerSessionId,
            captureMatchMode = session.matchMode,
        )
        val active = repository.activeProtections(now)
        val resolution = repository.resolveShield(candidate, active, policy, now)
        val unrevealedSessions = relatedSessions.filter { it.revealAuthorizedAtMillis == null }
        // Choice order is the shield resolution, then the unrevealed related session equal to the
        // owner, then any unrevealed related session, then the owner's row, then the capture
        // session row.
        val matchedSession = resolution
            ?: unrevealedSessions.firstOrNull { it.sessionId == ownerSessionId }
            ?: unrevealedSessions.firstOrNull()
            ?: ownerSession
            ?: sessionStore.findSession(sessionId)!!

        // The entry is revealed at once only when no shield claims it and every related session
        // already has revealAuthorizedAtMillis set. For example, with resolution null and all
        // related sessions authorized, matchedSession falls to ownerSession and revealedAtMillis
        // becomes now.
        val revealNow = resolution == null && unrevealedSessions.isEmpty() &&
            matchedSession.revealAuthorizedAtMillis != null

        // An unrevealed entry of the same session is updated instead of inserting a new one
        val mergeTarget = existingEntry?.takeIf {
            it.revealedAtMillis == null && it.ownerSessionId == matchedSession.sessionId
        }
        // Text is appended only when both the incoming entry and the target are conversations with
        // the same title. Otherwise the target row keeps its id but its text is replaced.
        val append = mergeTarget != null && historyJson && mergeTarget.isConversation &&
            mergeTarget.conversation == conversationTitle
        // A rowId of 0 marks a new row, and insert returns the generated id that goes into the
        // returned item.
        val rowId = mergeTarget?.id ?: 0L
        var messageCount = entry.messageCount
        val incomingText = entry.text
        val text = if (append) {
            mergeText(mergeTarget!!.messageCount, messageCount, mergeTarget.text, incomingText)
        } else {
            incomingText
        }
        // mergeText runs again with the same inputs to count lines. For example, with a previous
        // count of 3, an incoming count of 2 and 4 non-blank merged lines, messageCount becomes 4,
        // and it is never below 1.
        if (append) {
            val previousCount = mergeTarget!!.messageCount
            val merged = mergeText(previousCount, messageCount, mergeTarget.text, incomingText)
            val nonBlankLines = merged.lineSequence().count { !it.isBlank() }
            messageCount = maxOf(previousCount, messageCount, nonBlankLines, 1)
        }

        val revealedAt = if (revealNow) now else null
        val built = candidate.copy(
            id = rowId,
            shieldId = matchedSession.shieldId,
            text = text,
            revealedAtMillis = revealedAt,
            messageCount = messageCount,
            ownerSessionId = matchedSession.sessionId,
        )
        // The previous owner id is passed alongside the built entry, and this happens before the
        // insert or update.
        repository.publishEntry(built, existingEntry?.ownerSessionId)
        if (mergeTarget == null) {
            val insertedId = vaultDao.insert(built)
            // The flag is true for a newly inserted row and false for an updated one.
            return PersistedItem(built.copy(id = insertedId), true)
        }
        vaultDao.update(built)
        return PersistedItem(built, false)
    }

    suspend fun queryNotificationsAndRelease(
        request: RevealRequest,
        policy: ProtectionPolicy,
        shieldId: Long?,
        sessionId: String,
    ): ReleaseResult {
        val now = repository.clock()
        // Request ids that have no session row are dropped.
        val sessions = request.sessionIds
            .mapNotNull { database().sessionDao().findSession(it) }
            .toMutableList()

        val removed = ArrayList<ReleasedShield>()
        for (session in sessions) {
            database().sessionDao().endSession(session.sessionId, now, "EXPLICIT_REVEAL")
            val shield = database().shieldDao().getShield(session.shieldId)
            // A shield is disarmed only while armed and still pointing at this session. Since
            // currentSessionId equals the session id here, releasedShield is always built and
            // recorded in the ended list.
            if (shield != null && shield.currentSessionId == session.sessionId && shield.armed) {
                val releasedShield = shield.currentSessionId?.let {
                    ReleasedShield(shield.id, it, shield.armedAtMillis)
                }
                if (releasedShield != null) {
                    removed += releasedShield
                }
                database().shieldDao().insertShieldUpdate(
                    shield.copy(armed = false),
                )
            }
        }

        val active = repository.activeProtections(now)
        // With no protection left, fantasy sessions are revealed together with the others
        if (sessions.any { it.shieldKind != "FANTASY" } && active.isEmpty()) {
            // Sessions already in the request are skipped, so a fantasy session is not ended or
            // added twice.
            val revealedIds = sessions.mapTo(LinkedHashSet()) { it.sessionId }
            val companions = request.fantasySessionIds
                .mapNotNull { database().sessionDao().findSession(it) }
                .filter { it.shieldKind == "FANTASY" && it.sessionId !in revealedIds }
            for (companion in companions) {
                database().sessionDao().endSession(companion.sessionId, now, "EXPLICIT_REVEAL")
                sessions += companion
            }
        }

        val revealedSessionIds = sessions.map { it.sessionId }
        // Companions are included, so their entries are also fetched by getUnrevealedByOwners
        // below.
        database().sessionDao().markRevealed(revealedSessionIds, now)
        repository.refreshProtections(now, false)

        val released = ArrayList<VaultEntity>()
        val retained = ArrayList<VaultEntity>()
        for (entry in database().vaultDao().getUnrevealedByOwners(revealedSessionIds)) {
            // Resolution uses the active snapshot taken after the disarming but before
            // markRevealed and refreshProtections. A claimed entry moves to the resolved shield
            // and session, and an unclaimed one gets revealedAtMillis = now.
            val resolution = repository.resolveShield(entry, active, policy, now)
            val updated = if (resolution != null) {
                entry.copy(shieldId = resolution.shieldId, ownerSessionId = resolution.sessionId)
            } else {
                entry.copy(revealedAtMillis = now)
            }
            database().vaultDao().update(updated)
            // No previous owner id is passed here, unlike in matchNotification.
            repository.publishEntry(updated, null)
            if (resolution == null) {
                released += updated
            } else {
                retained += updated
            }
        }

        // The shield is deleted only when it is disarmed and still bound to the given sessionId;
        // an armed shield stays.
        if (shieldId != null) {
            val shield = database().shieldDao().getShield(shieldId)
            if (shield != null && shield.currentSessionId == sessionId && !shield.armed) {
                database().shieldDao().deleteShield(shield.id)
            }
        }

        return ReleaseResult(
            ended = removed,
            released = released,
            retained = retained,
        )
    }

    private fun database() = repository.database
}
