package app.alerts

/** What a game looks like right now, as read from one summary or scoreboard response. */
data class ScoreSnapshot(
    val leagueId: String,
    /** "pre", "in" or "post". */
    val statusState: String,
    val completed: Boolean,
    val homeScore: Int?,
    val awayScore: Int?,
    val displayClock: String? = null,
    val period: Int? = null,
    val statusDetail: String? = null,
    val currentRound: Int? = null,
    val inningDetail: String? = null,
    val leadersStarted: Boolean? = null,
    val tiedForLead: Boolean? = null,
    val contenderWithinTwo: Boolean? = null,
    val playoff: Boolean? = null,
    val weatherDelay: Boolean? = null,
    val leaderHolesCompleted: Int? = null,
)

/** A place in the game the user can ask about, [position] in game seconds. */
data class ScoreCheckpoint(
    val position: Int,
    val checkpointId: String,
    val checkpointLabel: String,
)

/** A question row of the game-status screen. */
data class ScoreQuestionSpec(val question: QuestionType)

enum class InningHalf { TOP, BOTTOM }

enum class Answer { YES, NO, UNAVAILABLE }

enum class SkipResult { SAFE, DO_NOT_SKIP, UNAVAILABLE }

/** The spoiler-safe questions a user can ask about a game. */
enum class QuestionType {
    STARTED, PROGRESS, TOTAL_GOALS, CURRENT_ROUND, LEADERS_STARTED, BACK_NINE, TIE_FOR_LEAD,
    WITHIN_TWO, PLAYOFF, WEATHER_DELAY, OVER, COMPETITIVE, BLOWOUT, BOTH_SCORED, TIED,
}

/** Catch-up questions of [CatchUpRequest]. */
enum class ActionButtonLambda { SUMMARY }

/** One game of a team schedule. */
data class ScheduledGame(
    val eventId: String,
    val startTimeMillis: Long,
    val eventName: String,
    val shortName: String,
    val completed: Boolean,
)

/** One game of a scoreboard: status and scores only. */
data class ScoreboardGame(
    val eventId: String,
    val leagueId: String,
    val statusState: String,
    val completed: Boolean,
    val homeScore: Int?,
    val awayScore: Int?,
)

/** What the pregame prompt worker decided: [PromptState] or [Skip]. */
interface FetchResult

class CachedGameDetails(val snapshot: ScoreSnapshot, val timestamp: Long)
