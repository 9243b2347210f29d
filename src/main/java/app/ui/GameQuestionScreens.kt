/*
 * Builds the game-questions screen from a shield's status or a known game. GameQuestionsForShield
 * turns the status into a GameInfo, then GameQuestionsPage reads that game's entries from the view
 * model's dialogState, notificationState and catchUpStates maps, all looked up by game.key. It
 * hands those entries and the action callbacks to HomeContent, which lays everything out in one
 * LazyColumn. Local remembered state holds only the per-question answers and the stepper
 * positions, reset by game key or checkpoint count. The timeline is requested on opening only when
 * the view model has no entry for the game.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.alerts.ActionButtonLambda
import app.alerts.Answer
import app.alerts.CatchUpRequest
import app.alerts.QuestionType
import app.alerts.ScoreCheckpoint
import app.alerts.ScoreQuestionSpec
import app.alerts.SkipResult
import com.tortanix.spoileralert.ui.GameStatus
import com.tortanix.spoileralert.ui.MainActivity
import com.tortanix.spoileralert.ui.SpoilerViewModel
import com.tortanix.spoileralert.ui.theme.Divider
import com.tortanix.spoileralert.ui.theme.MutedText
import java.text.DateFormat
import java.util.Date
import com.tortanix.spoileralert.ui.theme.Accent as AccentColor
import com.tortanix.spoileralert.ui.theme.Answer as AnswerColor

/**
 * The game-status page of a shield (OPEN_GAME_STATUS): the questions screen for its game now,
 * with the league from the saved league game or else the team catalog.
 */
@Composable
fun GameQuestionsForShield(viewModel: SpoilerViewModel, catalogTeamId: String?, status: GameStatus?, modifier: Modifier) {
    // With no status there is no game to look up, so only the plain message is drawn and no
    // loading starts.
    if (status == null) {
        Text("No game saved for now", modifier)
        return
    }
    // produceState starts at null and restarts whenever status changes, so nothing below is drawn
    // until the lookup has produced a game.
    val game by produceState<GameInfo?>(null, status) {
        val saved = viewModel.leagueGame(status.eventId)
        // The fallback fills shortName with the full name, counts the game as completed only when
        // the state is "post", and uses an empty league when the catalog has none; questionsFor
        // then falls back to its default list.
        value = if (saved != null) GameInfo(saved) else GameInfo(
            status.eventId, viewModel.teamDirectory.leagueIdForTeam(catalogTeamId).orEmpty(), status.name, status.name,
            status.startMillis, status.state == "post",
        )
    }
    // While the value is still null this draws nothing.
    game?.let { GameQuestionsPage(viewModel, it, modifier) }
}

/**
 * "Game questions" for [game]: the view model's states for it, and the actions that
 * answer (GameActionLambda 2 catch-up, 3 timeline; RangeSelectAction 1 the skip check). Opening it
 * loads the timeline once.
 */
@Composable
fun GameQuestionsPage(viewModel: SpoilerViewModel, game: GameInfo, modifier: Modifier = Modifier) {
    // The screen must be hosted in MainActivity, because the cast fails for any other context.
    val activity = LocalContext.current as MainActivity
    // The holder is recreated when the game changes, and the three actions below are remembered on
    // it, so a new game always gets fresh actions.
    val selected = remember(game) { mutableStateOf<Any?>(game) }
    val onCatchUp = remember(selected) { GameActionLambda(activity, selected, 2) }
    val onLoadTimeline = remember(selected) { GameActionLambda(activity, selected, 3) }
    val setCheckpoint = remember(selected) { RangeSelectAction(activity, selected, 1) }
    val timeline = viewModel.notificationState.value[game.key]
    // Keyed on the game key, so the check runs once per game. It reads the map again inside the
    // effect, so returning to a game whose timeline is already held does not fetch it again.
    LaunchedEffect(game.key) {
        if (viewModel.notificationState.value[game.key] == null) onLoadTimeline(false)
    }
    HomeContent(
        game, viewModel.dialogState.value[game.key], timeline, viewModel.catchUpStates.value[game.key], onCatchUp,
        { question -> viewModel.askQuestion(game, question) }, onLoadTimeline,
        { checkpoint, question -> viewModel.askEarlier(game, checkpoint, question) }, setCheckpoint, modifier,
    )
}

/**
 * The questions screen: the game, "Ask one thing" about its latest state (one row per question),
 * the catch-up check, and "Watching on delay" (stretch check and earlier point) once the timeline
 * has at least two points; with fewer it says there is no timeline.
 */
@Composable
fun HomeContent(
    game: GameInfo,
    check: ScoreCheckState?,
    timeline: GameTimelineState?,
    catchUp: CatchUpCheckState?,
    onCatchUp: (CatchUpRequest) -> Any?,
    onAsk: (QuestionType) -> Unit,
    onLoadTimeline: (Boolean) -> Any?,
    onAskEarlier: (ScoreCheckpoint, QuestionType) -> Unit,
    setCheckpoint: (ScoreCheckpoint, ScoreCheckpoint, Boolean) -> Any?,
    modifier: Modifier = Modifier,
) {
    // Both maps are remembered per game key, so switching games starts with empty rows; pending is
    // only handed on to matchupItemContent.
    val answers = remember(game.key) { mutableStateMapOf<ScoreQuestionSpec, ScoreCheckState>() }
    val pending = remember(game.key) { mutableStateMapOf<ScoreQuestionSpec, ScoreCheckState>() }
    // A finished check becomes its question's row answer.
    LaunchedEffect(check) {
        // The dialogState entry holds a single check for the game. Copying each finished check
        // under its own question keeps earlier answers on their rows: after asking TIED and then
        // OVER, both rows still show an answer.
        if (check != null && !check.loading) answers[ScoreQuestionSpec(check.question)] = check
    }
    // The range selection is reset per game, and the range action is rebuilt when either
    // setCheckpoint or the selection holder changes.
    val rangeSelection = remember(game.key) { mutableStateOf<Any?>(null) }
    val rangeAction = remember(setCheckpoint, rangeSelection) { RangeSelectAction(setCheckpoint, rangeSelection, 0) }
    val reload = remember(onLoadTimeline) { ThunkCallback(0, onLoadTimeline) }
    LazyColumn(modifier.fillMaxSize(), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        item {
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(game.name, style = MaterialTheme.typography.titleLarge)
                Text("Ask only what you want to know. Answers stay hidden until you choose a question.", color = MutedText)
            }
        }
        item { SectionLabel("ASK ONE THING", "About the latest checked game state") }
        // The row count follows the league: "golf" gives 9 rows, "epl", "mls" and "soccer" give 8,
        // and any other league, including an empty one, gives 7. The row callback ignores its
        // second argument and forwards only the question.
        for (spec in questionsFor(game.leagueId)) {
            matchupItemContent(check, spec, answers, pending, { asked, _ -> onAsk(asked.question) }, spec.question)
        }
        item { CatchUpSection(catchUp, onCatchUp) }
        item { SectionLabel("WATCHING ON DELAY", null) }
        when {
            // The placeholder appears only while there is no entry, or while a load has no points
            // yet; a reload over existing points keeps the old timeline on screen.
            timeline == null || (timeline.loading && timeline.checkpoints.isEmpty()) -> item { ProgressNote("Loading the game timeline\u2026") }
            // The stepper bounds need two points, because the From stepper's upper bound is end
            // minus one. Try again stays disabled while a load runs.
            timeline.atMostOneCheckpoint -> item {
                Column {
                    Text("No game timeline yet, so stretches and earlier points can't be checked.")
                    TextButton(onClick = { reload() }, enabled = !timeline.loading) { Text("Try again") }
                }
            }
            else -> {
                // Both sections read the same timeline entry, and Refresh timeline uses the same
                // reload callback as Try again.
                item { RangeSelectScreen(timeline, rangeAction) { reload() } }
                item { HorizontalDivider(color = Divider) }
                item { QuestionListScreen(timeline, onAskEarlier) }
            }
        }
    }
}

/** Check a stretch: two steppers over the checkpoints and the skip answer of the last check. */
@Composable
fun RangeSelectScreen(timeline: GameTimelineState, onCheck: (ScoreCheckpoint, ScoreCheckpoint, Boolean) -> Any?, onRefresh: () -> Unit) {
    val points = timeline.checkpoints
    // Keyed on the point count, so both indices reset to the full range whenever the timeline
    // gains or loses points. For example, 5 points give start 0 and end 4.
    val start = rememberSaveable(points.size) { mutableIntStateOf(0) }
    val end = rememberSaveable(points.size) { mutableIntStateOf(points.lastIndex) }
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text("Check a stretch for scoring", style = MaterialTheme.typography.titleMedium)
        Text("Choose the stretch you would skip. We only tell you whether a score happens.", color = MutedText)
        // The bounds keep start before end: From can go up to end minus one, and To can go down to
        // start plus one. With end at 2, From may only take 0 or 1.
        CheckpointStepper("From", "start", points, start, 0, end.intValue - 1)
        CheckpointStepper("To", "end", points, end, start.intValue + 1, points.lastIndex)
        // The two checkpoints are read at their current indices when the button is pressed. The
        // button stays disabled while a check runs, so only one skip check is started at a time.
        OutlinedButton(onClick = { BooleanSetterAction(onCheck, points[start.intValue], points[end.intValue], 1)() }, enabled = !timeline.skipLoading) {
            Text("Check this stretch")
        }
        if (timeline.skipLoading) ProgressNote("Checking\u2026")
        val answer = timeline.skipAnswer
        if (answer != null && !timeline.skipLoading) {
            // The labels are found by the ids stored with the answer, not by the stepper
            // positions. If a refresh dropped those points, the range line is left out but the
            // answer still shows.
            val from = points.firstOrNull { it.checkpointId == timeline.skipStartId }?.checkpointLabel
            val to = points.firstOrNull { it.checkpointId == timeline.skipEndId }?.checkpointLabel
            if (from != null && to != null) Text("$from \u2192 $to", color = MutedText)
            Text(
                when (answer) {
                    SkipResult.SAFE -> "Safe to skip: no scoring in this stretch."
                    SkipResult.DO_NOT_SKIP -> "Don't skip: there is scoring in this stretch."
                    SkipResult.UNAVAILABLE -> "Couldn't check this stretch reliably yet."
                },
                color = AnswerColor, style = MaterialTheme.typography.titleMedium,
            )
            timeline.skipCheckedAtMillis?.let { CheckedAt(it) }
        }
        // Refreshing is disabled while the timeline itself is loading, independent of any skip
        // check.
        TextButton(onClick = onRefresh, enabled = !timeline.loading) { Text("Refresh timeline") }
    }
}

/** Ask about an earlier point: a stepper over the checkpoints and one button per score question. */
@Composable
fun QuestionListScreen(timeline: GameTimelineState, onAsk: (ScoreCheckpoint, QuestionType) -> Unit) {
    val points = timeline.checkpoints
    // The position is saved across recreation and goes back to the first point whenever the number
    // of points changes.
    val at = rememberSaveable(points.size) { mutableIntStateOf(0) }
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text("Ask about an earlier point", style = MaterialTheme.typography.titleMedium)
        Text("Pick where you are in the game, then ask without seeing the score.", color = MutedText)
        CheckpointStepper("At", "point", points, at, 0, points.lastIndex)
        for (question in EARLIER_QUESTIONS) {
            // Each button asks about the point selected at the time of the press. All of them stay
            // disabled during a historical check, matching askEarlier, which ignores a request
            // while one is loading.
            TextButton(onClick = { onAsk(points[at.intValue], question) }, enabled = !timeline.historicalLoading) {
                Text(questionLabel(question))
            }
        }
        if (timeline.historicalLoading) ProgressNote("Checking\u2026")
        val answer = timeline.historicalAnswer
        // The point is looked up by the id saved when the question was asked, so the label names
        // the asked point even after the stepper has moved.
        val point = points.firstOrNull { it.checkpointId == timeline.historicalCheckpointId }
        if (answer != null && point != null && !timeline.historicalLoading) {
            Text("${point.checkpointLabel} \u00b7 ${questionLabel(answer.question)}", color = MutedText)
            Text(answerText(answer.answer, answer.detail), color = AnswerColor, style = MaterialTheme.typography.titleMedium)
        }
    }
}

/**
 * Steps [index] through [points] within [min]..[max] (CounterStepAction 0 and 1); the buttons are
 * "Earlier [what]" and "Later [what]".
 */
@Composable
private fun CheckpointStepper(label: String, what: String, points: List<ScoreCheckpoint>, index: MutableIntState, min: Int, max: Int) {
    // The actions are remembered per index holder, so each stepper keeps its own pair. The bounds
    // only enable or disable the buttons.
    val earlier = remember(index) { CounterStepAction({}, index, 0) }
    val later = remember(index) { CounterStepAction({}, index, 1) }
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(label, color = MutedText)
        TextButton(onClick = { earlier() }, enabled = index.intValue > min, modifier = Modifier.semantics { contentDescription = "Earlier $what" }) {
            Text("\u2039")
        }
        // getOrNull shows an empty label, rather than failing, when the index is outside the list.
        Text(points.getOrNull(index.intValue)?.checkpointLabel.orEmpty(), Modifier.weight(1f))
        TextButton(onClick = { later() }, enabled = index.intValue < max, modifier = Modifier.semantics { contentDescription = "Later $what" }) {
            Text("\u203a")
        }
    }
}

/** The catch-up check: where the game stands now, in words. */
@Composable
private fun CatchUpSection(catchUp: CatchUpCheckState?, onCatchUp: (CatchUpRequest) -> Any?) {
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text("Catch up", style = MaterialTheme.typography.titleMedium)
        Text("Where the game stands now, without the score.", color = MutedText)
        val loading = catchUp?.loading == true
        // Every press sends the same fixed summary request; the button is disabled while a check
        // is loading.
        OutlinedButton(onClick = { onCatchUp(CatchUpRequest(ActionButtonLambda.SUMMARY, "", 0, false)) }, enabled = !loading) {
            // The label switches to "Check again" once any catch-up state exists for the game.
            Text(if (catchUp == null) "Catch me up" else "Check again")
        }
        if (loading) ProgressNote("Checking\u2026")
        // The result appears only after loading ends, and a null message or time is simply left
        // out.
        if (catchUp != null && !loading) {
            catchUp.message?.let { Text(it, color = AnswerColor, style = MaterialTheme.typography.titleMedium) }
            catchUp.checkedAtMillis?.let { CheckedAt(it) }
        }
        HorizontalDivider(color = Divider)
    }
}

@Composable
private fun SectionLabel(title: String, subtitle: String?) {
    Column {
        Text(title, style = MaterialTheme.typography.labelMedium, color = AccentColor)
        subtitle?.let { Text(it, style = MaterialTheme.typography.bodySmall, color = MutedText) }
    }
}

@Composable
private fun CheckedAt(millis: Long) {
    // Formats with the device locale's short time style, for example "6:05 PM".
    Text("Checked ${DateFormat.getTimeInstance(DateFormat.SHORT).format(Date(millis))}", color = MutedText, style = MaterialTheme.typography.bodySmall)
}

/** The label of a question row's button (matchupItemContent). */
@Composable
fun MatchupButtonLabel(question: QuestionType, state: ScoreCheckState?) {
    // The state parameter is not read, so the label is the same before and after an answer.
    Text(questionLabel(question), style = MaterialTheme.typography.titleMedium)
}

/** A short muted note, e.g. while a check runs. */
@Composable
fun ProgressNote(text: String) {
    Text(text, color = MutedText, style = MaterialTheme.typography.bodySmall)
}

/** Questions about the latest state: golf has its own; soccer adds the goal count. */
fun questionsFor(leagueId: String): List<ScoreQuestionSpec> = when (leagueId) {
    "golf" -> listOf(
        QuestionType.STARTED, QuestionType.CURRENT_ROUND, QuestionType.LEADERS_STARTED, QuestionType.BACK_NINE,
        QuestionType.TIE_FOR_LEAD, QuestionType.WITHIN_TWO, QuestionType.PLAYOFF, QuestionType.WEATHER_DELAY, QuestionType.OVER,
    )
    "epl", "mls", "soccer" -> listOf(
        QuestionType.STARTED, QuestionType.PROGRESS, QuestionType.OVER, QuestionType.TOTAL_GOALS, QuestionType.TIED,
        QuestionType.BOTH_SCORED, QuestionType.COMPETITIVE, QuestionType.BLOWOUT,
    )
    else -> listOf(
        QuestionType.STARTED, QuestionType.PROGRESS, QuestionType.OVER, QuestionType.TIED, QuestionType.BOTH_SCORED,
        QuestionType.COMPETITIVE, QuestionType.BLOWOUT,
    )
}.map(::ScoreQuestionSpec)

/** The score questions that can be asked about an earlier point (GameRepository.evaluateCheckpoint). */
private val EARLIER_QUESTIONS = listOf(QuestionType.TIED, QuestionType.BOTH_SCORED, QuestionType.COMPETITIVE, QuestionType.BLOWOUT)

/**
 * This `when` has no else branch, so adding a QuestionType value will not compile until it gets a
 * label here.
 */
fun questionLabel(question: QuestionType): String = when (question) {
    QuestionType.STARTED -> "Has it started?"
    QuestionType.PROGRESS -> "Where is the game now?"
    QuestionType.TOTAL_GOALS -> "How many goals so far?"
    QuestionType.CURRENT_ROUND -> "Which round is it?"
    QuestionType.LEADERS_STARTED -> "Have the leaders teed off?"
    QuestionType.BACK_NINE -> "Is the leader on the back nine?"
    QuestionType.TIE_FOR_LEAD -> "Is there a tie for the lead?"
    QuestionType.WITHIN_TWO -> "Is anyone within two shots of the lead?"
    QuestionType.PLAYOFF -> "Is there a playoff?"
    QuestionType.WEATHER_DELAY -> "Is play stopped for weather?"
    QuestionType.OVER -> "Is it over?"
    QuestionType.COMPETITIVE -> "Is it close?"
    QuestionType.BLOWOUT -> "Is it a blowout?"
    QuestionType.BOTH_SCORED -> "Have both sides scored?"
    QuestionType.TIED -> "Is it tied?"
}

/** The answer text as matchupItemContent words it: a detail first, else Yes or No. */
private fun answerText(answer: Answer?, detail: String?): String = detail ?: when (answer) {
    Answer.YES -> "Yes"
    Answer.NO -> "No"
    else -> "Couldn't get a reliable answer yet"
}
