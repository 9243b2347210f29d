package app.shield

import android.content.Context
import android.util.Log
import androidx.room.CoroutinesRoom
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.alert.service.AlertNotifier
import app.alert.service.AppVersion
import app.alert.service.DefaultSettings
import app.alert.service.InterceptSink
import app.alert.service.ProtectionNotifier
import app.alerts.GameRepository
import app.alerts.GameStatusHelper
import app.alerts.LeagueRegistry
import app.alerts.ScoreSnapshot
import androidx.room.withTransaction
import app.util.ProtectionTimer
import com.tortanix.spoileralert.domain.Team
import com.tortanix.spoileralert.domain.TeamCatalog
import com.tortanix.spoileralert.data.AppDatabase
import com.tortanix.spoileralert.domain.ArmedShield
import com.tortanix.spoileralert.service.AutoDisarmWorker
import com.tortanix.spoileralert.service.CheckInWorker
import com.tortanix.spoileralert.service.EventCompletionWorker
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.sync.withLock

/**
 * The protection rules: arm a shield, check in at its auto-disarm time, extend it by an hour,
 * reveal it and disarm it at its grace end, and the background work that drives each step. Every
 * change of protection state runs under one lock shared by all instances
 * ([DefaultSettings.settings]), so a worker and a receiver never interleave.
 */
class SpoilerAlertChecker(val context: Context, vault: AppDatabase = AppDatabase.getInstance(context)) {
    val database: AppDatabase = vault
    val repository = SpoilerRepository(database)
    private val lock get() = DefaultSettings.settings

    /** Arms [shieldId] (a new session) unless it already protects; for a finished game nothing happens. */
    suspend fun checkAndNotify(shieldId: Long, eventId: String?, manual: Boolean): ShieldResult? =
        arm(shieldId, eventId, manual, null)

    /** A check that arms [shieldId] for [snoozeHours] (instead of its own auto-disarm hours). */
    suspend fun checkAndNotify(shieldId: Long, snoozeHours: Int, isManualRefresh: Boolean): ShieldResult? =
        arm(shieldId, null, isManualRefresh, snoozeHours)

    private suspend fun arm(shieldId: Long, eventId: String?, manual: Boolean, hours: Int?): ShieldResult? {
        val result = lock.withLock {
            val shield = database.shieldDao().getShield(shieldId) ?: return@withLock null
            if (eventId != null && database.gamesDao().findGame(shieldId, eventId)?.completed == true) return@withLock null
            val current = shield.currentSessionId?.let { database.sessionDao().findSession(it) }
            // A shield already protecting keeps its session unless the user asked again.
            if (!manual && ProtectionTimer.isActiveAt(ShieldWithSession(shield, current), repository.clock())) {
                return@withLock ShieldResult(null, shield)
            }
            repository.rearmShield(shieldId, hours)?.also { scheduleProtectionWork(it.shield) }
        }
        protectionChanged()
        return result
    }

    /** Arming from a prompt without an event: the same as [checkAndNotify]. */
    suspend fun checkAndNotifyAny(shieldId: Long, eventId: String?, manual: Boolean): ShieldResult? =
        checkAndNotify(shieldId, eventId, manual)

    /**
     * Moves the arm time of the token's session to [cutoff] (so its auto-disarm and grace end
     * move with it), reschedules the work, and returns the token of the new revision; null for a
     * stale token or a disarmed shield.
     */
    suspend fun refreshShield(token: SessionToken, cutoff: Long): SessionToken? = lock.withLock {
        val shield = database.shieldDao().getShield(token.shieldId) ?: return@withLock null
        if (!token.matches(shield) || !shield.armed) return@withLock null
        val updated = shield.copy(armedAtMillis = cutoff, sessionRevision = shield.sessionRevision + 1)
        database.shieldDao().insertShieldUpdate(updated)
        scheduleProtectionWork(updated)
        tokenOf(updated)
    }

    /**
     * Check-in at the auto-disarm time: while the token's session is current and still protecting,
     * [onCheckIn] asks the user (reveal or one more hour) and true is returned.
     */
    suspend fun shouldNotify(token: SessionToken, onCheckIn: suspend (ShieldEntity) -> Unit): Boolean {
        val shield = lock.withLock {
            val shield = database.shieldDao().getShield(token.shieldId) ?: return@withLock null
            val session = database.sessionDao().findSession(token.sessionId)
            shield.takeIf { token.matches(it) && ProtectionTimer.isActiveAt(ShieldWithSession(it, session), repository.clock()) }
        } ?: return false
        onCheckIn(shield)
        return true
    }

    /**
     * Auto-disarm: ends the token's session once its grace end has passed; [onDisarmed] gets what
     * the session left hidden. Null for a stale token or before the grace end.
     */
    suspend fun disarm(token: SessionToken, onDisarmed: suspend (DisarmOutcome) -> Unit): DisarmOutcome? {
        val expired = lock.withLock { repository.expireShield(token) } ?: return null
        protectionChanged()
        @Suppress("UNCHECKED_CAST")
        val hidden = expired.hidden as List<VaultEntity>
        val outcome = DisarmOutcome(expired.shield.name, hidden.size, ConversationGrouper.summarize(hidden))
        onDisarmed(outcome)
        return outcome
    }

    /** "+1 hour": extends the token's session and schedules its check-in and disarm anew. */
    suspend fun handleEventUpdate(token: SessionToken): Boolean {
        val extended = lock.withLock {
            repository.transitionNow(token)?.current?.also { scheduleProtectionWork(it) }
        } ?: return false
        ProtectionNotifier.cancelCheckIn(context, extended.id)
        protectionChanged()
        return true
    }

    /** "+1 hour" from the app: the same as from the check-in. */
    suspend fun extendSession(token: SessionToken): Boolean = handleEventUpdate(token)

    /**
     * Explicit reveal of the selected sessions of [shieldId]: their sessions end, their shields
     * disengage and the vault rows no other protection covers are released. With [sessionId] the
     * one-off shield still on that session is deleted afterwards.
     */
    suspend fun syncProtection(
        shieldId: Long,
        selection: RevealSelection,
        showRevealNotification: Boolean,
        sessionId: String?,
    ): RevealOutcome {
        val name = database.shieldDao().getShield(shieldId)?.name.orEmpty()
        val release = lock.withLock {
            RevealVaultCoroutine(repository).queryNotificationsAndRelease(
                selection,
                ProtectionNotifier.policy(context),
                shieldId.takeIf { sessionId != null },
                sessionId.orEmpty(),
            )
        }
        ProtectionNotifier.cancelCheckIn(context, shieldId)
        protectionChanged()
        @Suppress("UNCHECKED_CAST")
        val outcome = RevealOutcome(
            name = name,
            revealedCount = release.released.size,
            stillHiddenCount = release.retained.size,
            releasedSummary = ConversationGrouper.summarize(release.released as List<VaultEntity>),
            retainedSummary = ConversationGrouper.summarize(release.retained as List<VaultEntity>),
            newerSessionStillActive = repository.activeProtections(repository.clock()).any { it.shield.id == shieldId },
        )
        if (showRevealNotification) ProtectionNotifier.notifyRevealed(context, outcome)
        return outcome
    }

    /** Auto-protect: arms a shield whose game is about to start (ten minutes before) and not over. */
    suspend fun evaluate(shieldId: Long, eventId: String): ShieldResult? {
        val shield = database.shieldDao().getShield(shieldId) ?: return null
        val game = database.gamesDao().findGame(shieldId, eventId) ?: return null
        val now = repository.clock()
        if (!shield.autoProtect || game.completed || now < game.startMillis - TimeUnit.MINUTES.toMillis(10)) return null
        return checkAndNotify(shieldId, eventId, false)
    }

    /** The current result of the shield's game, or null when it has no known game or league. */
    suspend fun fetchResult(shieldId: Long): ScoreSnapshot? {
        val shield = database.shieldDao().getShield(shieldId) ?: return null
        val eventId = shield.gameEventId ?: return null
        val row = database.shieldDao().getGamesForShield(shieldId, eventId) ?: return null
        val sport = LeagueRegistry.entries.firstOrNull { it.sport == row.leagueId }?.sport ?: return null
        return GameRepository().fetchGameData(sport, eventId, row.startMillis, true)
    }

    /** The token of the shield's current session, or null while it does not protect. */
    suspend fun issueToken(shield: ShieldEntity): SessionToken? = lock.withLock {
        database.shieldDao().getShield(shield.id)?.let { if (ProtectionTimer.isArmed(it)) tokenOf(it) else null }
    }

    /** Whether the shield has a game not yet finished that started at most four hours ago or starts later. */
    suspend fun shieldHasEligibleGame(shieldId: Long): Boolean = lock.withLock {
        database.shieldDao().getShield(shieldId) ?: return@withLock false
        database.gamesDao().upcomingGames(shieldId, repository.clock() - TimeUnit.HOURS.toMillis(4)).isNotEmpty()
    }

    /** Removes cached games that started before [cutoffMillis]. */
    suspend fun pruneGames(cutoffMillis: Long) {
        CoroutinesRoom.execute(database, true, ShieldWriteTask(0, cutoffMillis, database.gamesDao()))
    }

    /** Periodic check: expires every armed shield whose grace end has passed (by the repository's clock, as expiry reads it). */
    suspend fun pollOnce(@Suppress("UNUSED_PARAMETER") nowMillis: Long): List<Expired> {
        val expired = ArrayList<Expired>()
        for (shield in repository.pollArmed() as List<ShieldEntity>) {
            val token = tokenOf(shield) ?: continue
            lock.withLock { repository.expireShield(token) }?.let { expired += it }
        }
        if (expired.isNotEmpty()) protectionChanged()
        return expired
    }

    /** Files one captured notification into the vault under the capture [session]. */
    suspend fun linkVenue(
        session: CaptureContext,
        shieldId: Long,
        sourcePackage: String,
        sourceAppLabel: String,
        title: String,
        text: String,
        postedAtMillis: Long,
        notificationKey: String,
        messageCount: Int,
        isConversation: Boolean,
        isImportantConversation: Boolean,
        conversation: String?,
        hasExactOpen: Boolean,
        hasReplyAction: Boolean,
        hasMarkUnreadAction: Boolean,
        sourceCategory: String?,
        sink: InterceptSink?,
    ): Persisted {
        val entry = VaultEntity(
            shieldId = shieldId,
            sourcePackage = sourcePackage,
            sourceAppLabel = sourceAppLabel,
            title = title,
            text = text,
            postedAtMillis = postedAtMillis,
            notificationKey = notificationKey,
            conversation = conversation,
            messageCount = messageCount,
            isConversation = isConversation,
            isImportantConversation = isImportantConversation,
            sourceCategory = sourceCategory,
            hasExactOpen = hasExactOpen,
            hasReplyAction = hasReplyAction,
            hasMarkUnreadAction = hasMarkUnreadAction,
            captureMatchMode = session.matchMode,
        )
        val persisted = lock.withLock {
            database.withTransaction { RevealVaultCoroutine(repository).matchNotification(entry, session, ProtectionNotifier.policy(context)) }
        }
        sink?.onCaptured(persisted)
        return persisted
    }

    /** Whether the shield's check-in is due: it protects now and its auto-disarm time ([hours] after arming) has passed. */
    suspend fun shouldNotifyForShield(shieldId: Long, hours: Int?): Boolean {
        val shield = database.shieldDao().getShield(shieldId) ?: return false
        val session = shield.currentSessionId?.let { database.sessionDao().findSession(it) }
        val now = repository.clock()
        val end = shield.armedAtMillis?.plus(TimeUnit.HOURS.toMillis((hours ?: shield.autoDisarmHours).toLong())) ?: return false
        return ProtectionTimer.isActiveAt(ShieldWithSession(shield, session), now) && now >= end
    }

    /** The periodic check over every shield ([reason] says what asked for it). */
    suspend fun scanAll(nowMillis: Long, reason: String?): List<Expired> {
        Log.d("SpoilerAlertChecker", "scan at $nowMillis: $reason")
        return pollOnce(nowMillis)
    }

    /** The matching rule of one shield, or null when it is gone or its aliases don't decode. */
    suspend fun scopeRule(shieldId: Long?): ArmedShield? = lock.withLock {
        shieldId?.let { database.shieldDao().getShield(it) }?.let { runCatching { with(ShieldUtils) { it.toDomain() } }.getOrNull() }
    }

    /** No pregame prompt for this game of the shield: drops the planned one and any shown. */
    suspend fun snoozeAlerts(shieldId: Long, eventId: String?) = lock.withLock {
        val game = eventId?.let { database.gamesDao().findGame(shieldId, it) } ?: return@withLock
        WorkManager.getInstance(context).cancelUniqueWork("pregame-${game.id}-$shieldId")
        ProtectionNotifier.cancelPregamePrompt(context, shieldId)
    }

    /** Ends [sessionId] when its shield no longer protects it (another session, or disarmed). */
    suspend fun reconcileProtectionState(shieldId: Long, sessionId: String?): Boolean = lock.withLock {
        val session = sessionId?.let { database.sessionDao().findSession(it) } ?: return@withLock false
        if (session.endedAtMillis != null) return@withLock false
        val shield = database.shieldDao().getShield(shieldId)
        if (shield != null && shield.armed && shield.currentSessionId == sessionId) return@withLock false
        database.sessionDao().endSession(session.sessionId, repository.clock(), "RECONCILED")
        true
    }

    /** A game of this shield built from a league game. */
    fun copyWithId(game: LeagueGameEntity, shieldId: Long): GameEntity = GameEntity(
        id = game.eventId,
        shieldId = shieldId,
        name = game.name,
        shortName = game.shortName,
        startMillis = game.startMillis,
        completed = game.completed,
        fetchedAtMillis = game.fetchedAtMillis,
    )

    // The Home tab's actions: follow a team, follow a game, hide a game now.

    private fun autoDisarmHours(): Int =
        context.getSharedPreferences("prefs", Context.MODE_PRIVATE).getInt("autoDisarmHours", 4)

    /** Follows [team]: its TEAM shield (made once, by catalog id) gets the team's name and aliases. */
    suspend fun refreshEntry(team: Team): Long {
        val dao = database.shieldDao()
        val aliases = ShieldUtils.encodeAliases(team.allAliases())
        val existing = dao.getShieldsForTeamOrGame().firstOrNull { it.kind == "TEAM" && it.catalogTeamId == team.id }
        if (existing != null) {
            dao.insertShieldUpdate(existing.copy(name = team.name, aliasesJson = aliases))
            return existing.id
        }
        return dao.insertShield(ShieldEntity(name = team.name, aliasesJson = aliases, kind = "TEAM", catalogTeamId = team.id, autoDisarmHours = autoDisarmHours()))
    }

    /**
     * The GAME shield of [game] (made once per event, with both teams' aliases) with the game stored
     * under it; null when the catalog knows neither team.
     */
    suspend fun followGame(game: LeagueGameEntity, autoProtect: Boolean): ShieldEntity? {
        val catalog = TeamCatalog.load(context)
        val teams = listOfNotNull(catalog.teamByEspn(game.leagueId, game.homeEspnId), catalog.teamByEspn(game.leagueId, game.awayEspnId))
        if (teams.isEmpty()) return null
        val dao = database.shieldDao()
        val shield = dao.getShieldsForTeamOrGame().firstOrNull { it.kind == "GAME" && it.gameEventId == game.eventId }
            ?: ShieldEntity(
                name = game.shortName,
                aliasesJson = ShieldUtils.encodeAliases(teams.flatMap { it.allAliases() }.distinctBy { it.text }),
                kind = "GAME",
                gameEventId = game.eventId,
                autoDisarmHours = autoDisarmHours(),
                autoProtect = autoProtect,
            ).let { it.copy(id = dao.insertShield(it)) }
        database.gamesDao().insertAll(listOf(copyWithId(game, shield.id)))
        return shield
    }

    /**
     * Adds [matchup] to the hide schedule: its GAME shield, and the pregame prompt ten minutes before it
     * starts (unless prompts are off). Returns the prompt time, or null without team info.
     */
    suspend fun eligibleAlertTime(matchup: LeagueGameEntity, autoProtect: Boolean): Long? {
        val shield = followGame(matchup, autoProtect) ?: return null
        val promptsOn = context.getSharedPreferences("prefs", Context.MODE_PRIVATE).getBoolean("pregamePromptsEnabled", true)
        GameStatusHelper.schedulePregamePrompt(context, matchup.eventId, shield.id, matchup.startMillis, !promptsOn || !shield.pregamePrompts)
        return matchup.startMillis - TimeUnit.MINUTES.toMillis(10)
    }

    /** "Hide notifications" for [game] of shield [tracked]: arms the shield now; false when it could not. */
    suspend fun hideGame(tracked: Long, game: String, hide: Boolean): Boolean =
        hide && checkAndNotify(tracked, game, true)?.shield?.armed == true

    /** "Hide during every game" of a follow card: the shield's auto-protect. */
    suspend fun syncCloakGames(shieldId: Long, hideOn: Boolean) {
        val shield = database.shieldDao().getShield(shieldId) ?: return
        database.shieldDao().insertShieldUpdate(shield.copy(autoProtect = hideOn))
    }

    private fun tokenOf(shield: ShieldEntity): SessionToken? =
        shield.currentSessionId?.let { SessionToken(shield.id, it, shield.sessionRevision) }

    /**
     * Schedules the session's check-in at its auto-disarm time, its disarm at its grace end and,
     * for a game shield, the event-completion check ten minutes before the auto-disarm time. Each
     * replaces the shield's earlier one, whose token is stale by now.
     */
    private fun scheduleProtectionWork(shield: ShieldEntity) {
        val token = tokenOf(shield) ?: return
        val end = ShieldUtils.endMillis(shield) ?: return
        val now = repository.clock()
        val workManager = WorkManager.getInstance(context)
        fun enqueue(name: String, worker: Class<out ListenableWorker>, atMillis: Long) {
            val request = OneTimeWorkRequest.Builder(worker)
                .setInitialDelay((atMillis - now).coerceAtLeast(0L), TimeUnit.MILLISECONDS)
                .setInputData(ProtectionNotifier.inputFor(token, shield.gameEventId))
                .build()
            workManager.enqueueUniqueWork("$name-${shield.id}", ExistingWorkPolicy.REPLACE, request)
        }
        enqueue("checkin", CheckInWorker::class.java, end)
        enqueue("autodisarm", AutoDisarmWorker::class.java, end + ShieldUtils.HOUR_MILLIS)
        if (shield.gameEventId != null) {
            enqueue("event", EventCompletionWorker::class.java, end - TimeUnit.MINUTES.toMillis(10))
        }
    }

    /** Tells the listener and the ongoing notification that protection changed. */
    private suspend fun protectionChanged() {
        AppVersion.VERSION.tryEmit(Unit)
        AlertNotifier.updateNotification(context)
    }
}
