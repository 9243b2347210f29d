/*
 * Helpers around live-game alerts and their UI. A score snapshot becomes a spoken status line or a
 * yes/no Answer, a pregame prompt is queued through WorkManager, and a posted notification is
 * reduced to title, body and conversation text. The other helpers drive a Compose Composer by
 * hand: they emit a Glance row and image, a horizontal pager with snap defaults, a pinnable lazy
 * item and a pressed-state tracker, and they load a vector or bitmap painter from a resource id.
 * answerQuestion and describeQuestion both go through describeStatus and totalGoals, so a change
 * in either shows in both. The composables keep remembered values in composer slots, so the order
 * of rememberedValue reads must stay the same on every pass, and a, b, c and d each close a
 * restart group by registering a replay of themselves with bit 0 of the change flags set.
 */
@file:Suppress(
   "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "DEPRECATION", "OPT_IN_USAGE_ERROR",
   "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE",
)

package app.alerts

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.internal.ComposableLambda

import android.app.Notification
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.service.notification.StatusBarNotification
import android.util.Log
import android.util.TypedValue
import android.util.Xml
import android.widget.RemoteViews
import app.alert.service.ExtractedTexts
import app.profile.parseSpoilerTime
import com.tortanix.spoileralert.domain.Canonicals
import java.io.BufferedReader
import java.io.IOException
import java.io.StringWriter
import java.lang.ref.WeakReference
import java.lang.reflect.InvocationTargetException
import java.text.Normalizer
import java.util.Collections
import java.util.concurrent.TimeUnit
import kotlin.coroutines.coroutineContext
import org.xmlpull.v1.XmlPullParserException

/**
 * Subclasses supply j, o, p, v and w; only q has a body here, and it expects its index to lie
 * within the total size of the interval list that p returns.
 */
abstract class GameStatusHelper {
   abstract fun j(target: androidx.compose.ui.modifier.ModifierLocal<*>): Boolean

   abstract fun o(target: androidx.compose.ui.modifier.ModifierLocal<*>): Any?

   abstract fun p(): androidx.compose.foundation.lazy.layout.IntervalList<androidx.compose.foundation.lazy.layout.LazyLayoutIntervalContent.Interval>

   /**
    * Looks up the interval that holds the global index, turns the index into a position inside
    * that interval and asks the interval's key function for a key. A missing key function or a
    * null result falls back to the default key. Example: an interval starting at 10, asked for
    * index 13, calls key(3).
    */
   open fun q(index: Int): Any {
      val interval = p()[index]
      val localIndex = index - interval.startIndex
      val key = interval.value.key
      if (key != null) {
         val result = key.invoke(localIndex)
         if (result != null) {
            return result
         }
      }
      // The default key is built from the global index, not the local one, so items without keys
      // in different intervals still get different keys.
      return androidx.compose.foundation.lazy.layout.getDefaultLazyLayoutKey(index)
   }

   abstract fun v(cause: Throwable)

   abstract fun w(value: Any?)

   companion object {
      @JvmStatic
      fun normalizeQuotes(value: String): String {
         val normalized = Normalizer.normalize(value, Normalizer.Form.NFC)
         return normalized
            .replace('\u2019', '\'')
            .replace('\u2018', '\'')
            .replace('\u201C', '"')
            .replace('\u201D', '"')
      }

      @JvmStatic
      fun describeQuestion(details: ScoreSnapshot, question: QuestionType): String? = when (question) {
         QuestionType.PROGRESS -> describeStatus(details)
         QuestionType.TOTAL_GOALS -> totalGoals(details)?.let { total -> "$total goal${if (total == 1) "" else "s"} in total." }
         QuestionType.CURRENT_ROUND -> details.currentRound?.let { round -> "Round $round." }
         else -> null
      }

      @JvmStatic
      fun describeStatus(details: ScoreSnapshot): String? { return when {
         details.statusState == "pre" -> "Not started yet."
         details.completed || details.statusState == "post" -> "The game is over."
         details.statusDetail?.startsWith("HALFTIME", ignoreCase = true) == true -> "Halftime."
         else -> {
            val period = details.period
            // Only clocks of the form m:ss or mm:ss survive, for example "7:42" or "12:00".
            // Anything else, such as "0:45.3", becomes null and silences the quarter, hockey and
            // default branches. The soccer branch passes the unfiltered displayClock instead.
            val clock = details.displayClock?.takeIf(::isClockTime)
            // Soccer leagues, baseball, the four-quarter leagues, hockey and a generic fallback
            // each build their own sentence. Hockey names periods 1 to 3 and calls anything later
            // overtime. An unlisted league gives text such as "Period 2, 5:00 remaining."
            when (details.leagueId) {
               "soccer", "epl", "mls" -> {
                  if (period == null) {
                     null
                  } else {
                     // A null result from parseSpoilerTime makes the whole soccer line null.
                     // Example: period 2 with minute 45 and 3 added minutes gives "Second half,
                     // 45+3 minutes."; period 1 at minute 23 with none added gives "First half,
                     // 23rd minute."
                     parseSpoilerTime(period, details.displayClock, null)?.let { time ->
                        val half = when (period) {
                           1 -> "First half"
                           2 -> "Second half"
                           3, 4 -> "Extra time"
                           else -> "In progress"
                        }
                        if (time.addedMinutes > 0) "$half, ${time.minute}+${time.addedMinutes} minutes."
                        else "$half, ${ordinal(time.minute)} minute."
                     }
                  }
               }
               "mlb" -> {
                  val inning = details.inningDetail ?: return null
                  // The detail must match the whole pattern, such as "Bottom 9th", which gives
                  // "Bottom of the 9th inning."; extra text or any other leading word returns
                  // null. Since the pattern admits only four words, the final else can only see
                  // End.
                  val match = Regex("^(Top|Middle|Bottom|End) (\\d+)(?:st|nd|rd|th)$").matchEntire(inning) ?: return null
                  val half = match.groupValues[1]
                  val number = match.groupValues[2].toIntOrNull() ?: return null
                  val placement = when (half) {
                     "Top" -> "Top"
                     "Bottom" -> "Bottom"
                     "Middle" -> "Middle"
                     else -> "End"
                  }
                  "$placement of the ${ordinal(number)} inning."
               }
               "cfb", "nba", "nfl", "wnba" -> when {
                  // Quarter leagues need both a period and a valid clock. Periods 1 to 4 are
                  // quarters, 5 is plain overtime, and later periods count overtimes from one, so
                  // period 6 with "3:10" gives "3:10 left in the 2nd overtime."
                  period == null || clock == null -> null
                  period in 1..4 -> "$clock left in the ${ordinal(period)} quarter."
                  period == 5 -> "$clock left in overtime."
                  else -> "$clock left in the ${ordinal(period - 4)} overtime."
               }
               "nhl" -> if (period == null || clock == null) null
                        else "$clock left in ${if (period <= 3) "the ${ordinal(period)} period" else "overtime"}."
               else -> if (period == null || clock == null) null else "Period $period, $clock remaining."
            }
         }
      }
      }

      @JvmStatic
      fun totalGoals(details: ScoreSnapshot): Int? {
         // Only soccer leagues report goals, and not before kickoff; a missing or negative score
         // on either side gives null.
         if (details.leagueId !in setOf("epl", "mls", "soccer") || details.statusState == "pre") return null
         val home = details.homeScore?.takeIf { it >= 0 } ?: return null
         val away = details.awayScore?.takeIf { it >= 0 } ?: return null
         // Adding as Long keeps two large scores from wrapping, and a sum above Int.MAX_VALUE
         // returns null instead of an Int. Example: 2 and 1 give 3.
         val total = home.toLong() + away.toLong()
         return total.takeIf { it <= Int.MAX_VALUE }?.toInt()
      }

      @JvmStatic
      fun ordinal(value: Int): String {
         // Values whose last two digits are 11 to 13 take "th", so 11, 112 and 213 end in "th",
         // while 21, 102 and 33 get "st", "nd" and "rd" from their last digit.
         val suffix = if (value % 100 in 11..13) "th" else when (value % 10) {
            1 -> "st"
            2 -> "nd"
            3 -> "rd"
            else -> "th"
         }
         return "$value$suffix"
      }

      @JvmStatic
      fun isClockTime(input: String): Boolean = Regex("^\\d{1,2}:\\d{2}$").matches(input)

      @JvmStatic
      fun answerQuestion(details: ScoreSnapshot, question: QuestionType): Answer { return when (question) {
         QuestionType.STARTED -> if (details.statusState == "pre") Answer.NO else Answer.YES
         // PROGRESS and TOTAL_GOALS answer YES exactly when describeQuestion would produce text,
         // so the two stay in step.
         QuestionType.PROGRESS -> if (describeStatus(details) == null) Answer.UNAVAILABLE else Answer.YES
         QuestionType.TOTAL_GOALS -> if (totalGoals(details) == null) Answer.UNAVAILABLE else Answer.YES
         QuestionType.CURRENT_ROUND -> if (details.currentRound == null) Answer.UNAVAILABLE else Answer.YES
         QuestionType.LEADERS_STARTED -> details.leadersStarted?.toAnswer() ?: Answer.UNAVAILABLE
         // A leader with 9 or more holes completed answers YES, 8 answers NO, and a null count is
         // UNAVAILABLE.
         QuestionType.BACK_NINE -> details.leaderHolesCompleted?.let { (it >= 9).toAnswer() } ?: Answer.UNAVAILABLE
         QuestionType.TIE_FOR_LEAD -> details.tiedForLead?.toAnswer() ?: Answer.UNAVAILABLE
         QuestionType.WITHIN_TWO -> details.contenderWithinTwo?.toAnswer() ?: Answer.UNAVAILABLE
         QuestionType.PLAYOFF -> details.playoff?.toAnswer() ?: Answer.UNAVAILABLE
         QuestionType.WEATHER_DELAY -> details.weatherDelay?.toAnswer() ?: Answer.UNAVAILABLE
         // OVER uses the same completed-or-post test as describeStatus.
         QuestionType.OVER -> if (details.completed || details.statusState == "post") Answer.YES else Answer.NO
         else -> {
            if (details.statusState == "pre") return Answer.UNAVAILABLE
            val home = details.homeScore ?: return Answer.UNAVAILABLE
            val away = details.awayScore ?: return Answer.UNAVAILABLE
            when (question) {
               QuestionType.COMPETITIVE -> {
                  // COMPETITIVE is YES when the absolute score gap is at most the league margin,
                  // so an NBA game at 98 to 93 is YES and 98 to 92 is NO. A league not listed
                  // returns UNAVAILABLE before any comparison.
                  val margin = when (details.leagueId) {
                     "nba", "wnba" -> 5
                     "nfl", "cfb" -> 8
                     "nhl" -> 1
                     "mlb" -> 1
                     "tgl" -> 2
                     "soccer", "epl", "mls" -> 1
                     else -> return Answer.UNAVAILABLE
                  }
                  (kotlin.math.abs(home - away) <= margin).toAnswer()
               }
               QuestionType.BLOWOUT -> {
                  // BLOWOUT uses a separate, larger margin and is YES at or above it, so an NFL
                  // gap of 17 is YES and 16 is NO. A gap between the two margins, such as 10 in
                  // the NFL, answers NO to both questions.
                  val margin = when (details.leagueId) {
                     "nba", "wnba" -> 20
                     "nfl", "cfb" -> 17
                     "nhl" -> 4
                     "mlb" -> 6
                     "tgl" -> 5
                     "soccer", "epl", "mls" -> 3
                     else -> return Answer.UNAVAILABLE
                  }
                  (kotlin.math.abs(home - away) >= margin).toAnswer()
               }
               // BOTH_SCORED needs both sides above zero; TIED compares the raw scores, so 0 to 0
               // after kickoff answers YES. The inner else is reached only by a question type
               // named in neither when, and it throws IllegalStateException.
               QuestionType.BOTH_SCORED -> (home > 0 && away > 0).toAnswer()
               QuestionType.TIED -> (home == away).toAnswer()
               else -> throw IllegalStateException("handled above")
            }
         }
      }
      }

      @JvmStatic
      fun Boolean.toAnswer(): Answer = if (this) Answer.YES else Answer.NO

      @JvmStatic
      fun schedulePregamePrompt(context: Context, eventId: String, shieldId: Long, startsAt: Long, pregameSatisfied: Boolean) {
         if (pregameSatisfied) return
         val now = System.currentTimeMillis()
         if (now - startsAt > 30 * 60 * 1000L) return
         val workManager = androidx.work.WorkManager.getInstance(context)
         // The name combines event and shield id. With KEEP, a second call for the same pair while
         // that work is unfinished leaves the queued request untouched, so the first delay stands.
         val name = "pregame-$eventId-$shieldId"
         // The worker class is loaded by name, so Class.forName throws ClassNotFoundException if
         // the class is absent, and asSubclass throws ClassCastException if it does not extend
         // ListenableWorker.
         val request: androidx.work.WorkRequest.Builder<*, *> = androidx.work.OneTimeWorkRequest.Builder(Class.forName("com.tortanix.spoileralert.schedule.PregamePromptWorker").asSubclass(androidx.work.ListenableWorker::class.java))
            .setInitialDelay((startsAt - 10 * 60 * 1000L - now).coerceAtLeast(0L), TimeUnit.MILLISECONDS) as androidx.work.OneTimeWorkRequest.Builder
         // Only the event id string and the shield id long go into the input data, and
         // Data.Builder.put accepts both types.
         val inputs = arrayOf<Pair<String, Any>>(
            Pair("eventId", eventId),
            Pair("shieldId", shieldId),
         )
         val dataBuilder = androidx.work.Data.Builder()
         for (input in inputs) {
            dataBuilder.put(input.first, input.second)
         }
         // The input Data is written into the request's work spec before build(), so it travels
         // with the built request.
         request.workSpec.input = dataBuilder.build()
         // enqueued as unique work under this name
         workManager.enqueueUniqueWork(name, androidx.work.ExistingWorkPolicy.KEEP, request.build() as androidx.work.OneTimeWorkRequest)
      }

      @JvmStatic
      fun parseNotification(sbn: StatusBarNotification): ExtractedTexts {
         val extras = sbn.notification.extras
         var title = extras.getCharSequence(Notification.EXTRA_TITLE)?.toString().orEmpty()
         val bodyParts = mutableListOf<String>()
         var messageCount = 0
         // Below Android R the message array is never read, so messageCount stays 0 and the
         // single-text fields supply the body.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val parcelables = extras.getParcelableArray(Notification.EXTRA_MESSAGES)
            if (parcelables != null) {
               for (message in Notification.MessagingStyle.Message.getMessagesFromBundleArray(parcelables)) {
                  // A message without text is skipped and not counted, so a bundle holding only
                  // such messages still takes the fallback fields.
                  val text = message.text ?: continue
                  val sender = message.senderPerson?.name?.toString()
                  bodyParts.add(if (sender.isNullOrBlank()) text.toString() else "$sender: $text")
                  messageCount += 1
               }
            }
         }
         if (messageCount == 0) {
            extras.getCharSequence(Notification.EXTRA_TEXT)?.let { bodyParts.add(it.toString()) }
            extras.getCharSequence(Notification.EXTRA_BIG_TEXT)?.let { bodyParts.add(it.toString()) }
            extras.getCharSequence(Notification.EXTRA_SUB_TEXT)?.let { bodyParts.add(it.toString()) }
            sbn.notification.tickerText?.let { bodyParts.add(it.toString()) }
         }
         extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES)?.forEach { bodyParts.add(it.toString()) }
         var conversation = extras.getCharSequence(Notification.EXTRA_CONVERSATION_TITLE)?.toString()
         // Presence of the messages key counts even below Android R, where the array itself is
         // ignored.
         val messaging = extras.containsKey(Notification.EXTRA_MESSAGES)
         // distinct keeps the first of equal strings, so a big text identical to the plain text
         // appears once. An empty list gives an empty body.
         var body = bodyParts.distinct().joinToString("\n")
         // A messaging notification without a conversation title uses its raw title, before quote
         // normalization, as the conversation.
         if (conversation == null && messaging && title.isNotBlank()) conversation = title
         title = normalizeQuotes(title)
         body = normalizeQuotes(body)
         // The lambda's parameter is the conversation string, not the outer title. It is
         // normalized and passed to Canonicals.canonical, and a null or blank result leaves
         // conversation null.
         conversation = conversation?.let { title -> Canonicals.canonical(normalizeQuotes(title))?.takeIf { it.isNotBlank() } }
         return ExtractedTexts(title, body, conversation)
      }

      @JvmStatic
      suspend fun A(content: @Composable () -> Unit): Nothing {
         val receiver = coroutineContext[androidx.glance.appwidget.ContentReceiver.Key]
            ?: throw IllegalStateException("provideContent requires a ContentReceiver and should only be called from GlanceAppWidget.provideGlance")
         receiver.provideContent(content)
      }

      @JvmStatic
      @Throws(IOException::class)
      fun readText(reader: BufferedReader): String {
         val writer = StringWriter()
         val buffer = CharArray(8192)
         var read = reader.read(buffer)
         while (read >= 0) {
            writer.write(buffer, 0, read)
            read = reader.read(buffer)
         }
         return writer.toString()
      }

      @JvmStatic
      fun D(index: Int, array: Array<Any?>) {
         if (index < array.size) {
            array[index] = null
         }
      }

      @JvmStatic
      fun E(first: Any?, second: Any?): Pair<Any?, Any?> = Pair(first, second)

      @JvmStatic
      @Throws(
         ClassNotFoundException::class,
         IllegalAccessException::class,
         InstantiationException::class,
         NoSuchMethodException::class,
         InvocationTargetException::class,
      )
      // Every glance id for the widget class must be an AppWidgetId of -1 or above. The first one
      // that is not throws IllegalArgumentException and stops the loop, and the widgets before it
      // stay updated. Updates run one after another in id order.
      suspend fun updateAllGlanceIds(widget: androidx.glance.appwidget.GlanceAppWidget, context: Context) {
         val glanceIds = androidx.glance.appwidget.GlanceAppWidgetManager(context).getGlanceIds(widget.javaClass)
         for (glanceId in glanceIds) {
            if (glanceId is androidx.glance.appwidget.AppWidgetId) {
               val appWidgetId = glanceId.appWidgetId
               // ids below -1 are placeholders, not real widgets
               if (!(Int.MIN_VALUE <= appWidgetId && appWidgetId < -1)) {
                  widget.update(context, appWidgetId)
                  continue
               }
            }
            throw IllegalArgumentException("Invalid Glance ID")
         }
      }

      @JvmStatic
      fun a(
         modifier: androidx.glance.GlanceModifier,
         horizontalAlignment: Int,
         verticalAlignment: Int,
         content: ComposableLambda,
         composer: Composer,
         changed: Int,
      ) {
         var horizontal = horizontalAlignment
         var vertical = verticalAlignment
         composer.startRestartGroup(-1883910253)
         // Each parameter has a bit slot. When the caller left a slot empty, it is filled with 4
         // if composer.changed reports a difference and with 2 if it does not. The alignment slots
         // come from a constant, so the alignments are never compared.
         var dirty = (if ((changed and 6) == 0) (if (composer.changed(modifier)) 4 else 2) or changed else changed) or 0x1b0
         if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.changed(content)) 2048 else 1024)
         }
         // The body is skipped only when the masked slots hold the unchanged pattern and the
         // composer allows skipping. A changed modifier or content, or bit 0 set by the replay,
         // forces the emit path.
         if ((dirty and 0x493) == 1170 && composer.skipping) {
            composer.skipToGroupEnd()
         } else {
            val factory = { androidx.glance.layout.EmittableRow() }
            composer.startReplaceableGroup(578571862)
            composer.startReplaceableGroup(-548224868)
            // invalidApplier throws when the composer is not building a Glance tree, so this row
            // can only be used inside Glance content.
            if (composer.applier !is androidx.glance.Applier) {
               invalidApplier()
            }
            composer.startNode()
            // A new node is created from the factory only while inserting. On later passes the
            // existing node is reused, and the Updater calls write only the properties that
            // changed.
            if (composer.inserting) {
               composer.createNode(factory)
            } else {
               composer.useNode()
            }
            Updater<androidx.glance.layout.EmittableRow>(composer).set(modifier) { this.modifier = it }
            Updater<androidx.glance.layout.EmittableRow>(composer).set(androidx.glance.layout.Alignment.Horizontal.Start) { this.horizontalAlignment = it }
            Updater<androidx.glance.layout.EmittableRow>(composer).set(androidx.glance.layout.Alignment.Vertical.Top) { this.verticalAlignment = it }
            // content receives the row scope and its own flag word. Shifting right by 6 moves
            // content's slot into the lambda's second slot, so a changed content (2048) arrives as
            // 32; 6 fills the scope slot.
            content.invoke(androidx.glance.layout.RowScopeImplInstance, composer, ((dirty shr 6) and 0x70) or 6)
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            horizontal = 0
            vertical = 0
         }
         // endRestartGroup returns a scope only when the group can be invalidated; the registered
         // lambda then re-runs the function with the same arguments.
         val scope = composer.endRestartGroup()
         if (scope != null) {
            scope.updateScope { c, _ -> a(modifier, horizontal, vertical, content, c, changed or 1) }
         }
      }

      @JvmStatic
      fun b(
         spacing: Float,
         extraCount: Int,
         changed: Int,
         changed1: Int,
         composer: Composer,
         content: ComposableLambda,
         alignment: androidx.compose.ui.Alignment.Vertical,
         modifier: androidx.compose.ui.Modifier,
         connection: androidx.compose.ui.input.nestedscroll.NestedScrollConnection,
         fling: androidx.compose.foundation.gestures.TargetedFlingBehavior,
         snap: androidx.compose.foundation.gestures.snapping.SnapPosition,
         padding: androidx.compose.foundation.layout.PaddingValues,
         state: androidx.compose.foundation.pager.PagerState,
         size: androidx.compose.foundation.pager.PageSize,
         key: ((Int) -> Any)?,
         scrollEnabled: Boolean,
         reversed: Boolean,
      ) {
         var extraCountUsed = extraCount
         var alignmentUsed = alignment
         var connectionUsed = connection
         var flingUsed = fling
         var snapUsed = snap
         var paddingUsed = padding
         var sizeUsed = size
         var scrollEnabledUsed = scrollEnabled
         var reversedUsed = reversed
         composer.startRestartGroup(1870896258)
         // Only state, modifier, spacing, key and content go through composer comparisons; the
         // other slots receive constant bits.
         val dirtyState = if ((changed and 6) == 0) changed or (if (composer.changed(state)) 4 else 2) else changed
         var dirty = (if ((changed and 0x30) == 0) dirtyState or (if (composer.changed(modifier)) 32 else 16) else dirtyState) or 0x6d80
         if ((changed and 0x30000) == 0) {
            dirty = dirty or (if (composer.changed(spacing)) 131072 else 65536)
         }
         val dirtyAll = 0x36000000 or (if ((changed and 0xc00000) == 0) 0x580000 or dirty else 0x180000 or dirty)
         val dirtyKey = if ((changed1 and 6) == 0) (if (composer.changedInstance(key)) 4 else 2) or changed1 else changed1
         var dirty1 = (if ((changed1 and 0x30) == 0) dirtyKey or 0x10 else dirtyKey) or 0x180
         if ((changed1 and 0xc00) == 0) {
            dirty1 = dirty1 or (if (composer.changedInstance(content)) 2048 else 1024)
         }
         // Skipping needs both flag words to match their unchanged patterns and a skipping
         // composer. Bit 0 of changed, set by the replay, keeps the first masked word from
         // matching.
         if ((0x12492493 and dirtyAll) == 306783378 && (dirty1 and 0x493) == 1170 && composer.skipping) {
            composer.skipToGroupEnd()
         } else {
            composer.startDefaults()
            val flags: Int
            val flags1: Int
            // A replay with bit 0 set and valid defaults skips the defaults group and keeps the
            // values captured by the replay lambda from the previous pass.
            if ((changed and 1) != 0 && !composer.defaultsInvalid) {
               composer.skipToGroupEnd()
               flags = dirtyAll and 0xfe3fffff.toInt()
               flags1 = dirty1 and 0x70.inv()
            } else {
               val zero = 0f
               paddingUsed = androidx.compose.foundation.layout.PaddingValues(androidx.compose.ui.unit.Dp(zero), androidx.compose.ui.unit.Dp(zero), androidx.compose.ui.unit.Dp(zero), androidx.compose.ui.unit.Dp(zero))
               sizeUsed = androidx.compose.foundation.pager.PageSize.Fill
               alignmentUsed = androidx.compose.ui.Alignment.CenterVertically
               val stateFlags = (dirtyAll and 0xe) or 0x30000
               // The snap distance allows at most one page per fling; the spline decay and the
               // stiffness-400 spring drive the fling behavior.
               val snapLayout = androidx.compose.foundation.pager.PagerSnapDistance.atMost(1)
               val decay = (@Composable { androidx.compose.animation.rememberSplineBasedDecay<Float>() } as (androidx.compose.runtime.Composer, Int) -> androidx.compose.animation.core.DecayAnimationSpec<Float>)(composer, 0)
               val spring = androidx.compose.animation.core.spring(stiffness = 400.0f, visibilityThreshold = 1f)
               val density = composer.consume(androidx.compose.ui.platform.LocalDensity)
               val layoutDirection = composer.consume(androidx.compose.ui.platform.LocalLayoutDirection)
               // The fling behavior is rebuilt on the first pass, or when the pager state, decay
               // spec, spring, snap distance, density or layout direction changes; otherwise the
               // remembered instance is reused.
               val invalid = (((stateFlags and 0xe) xor 6) > 4 && composer.changed(state) || (stateFlags and 6) == 4) or
                  composer.changed(decay) or composer.changed(spring) or composer.changed(snapLayout) or composer.changed(density) or
                  composer.changed(layoutDirection)
               var remembered = composer.rememberedValue()
               val empty = Composer.Empty
               if (invalid || remembered === empty) {
                  // Snapping bounds come from calculateFinalSnappingBound with a 0.5 threshold and
                  // the current layout direction.
                  val provider = { velocity: Float, lower: Float, upper: Float -> androidx.compose.foundation.gestures.snapping.calculateFinalSnappingBound(state, layoutDirection, 0.5f, velocity, lower, upper) }
                  val snapBehavior = androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider(state, snapLayout, provider)
                  remembered = androidx.compose.foundation.gestures.snapping.SnapFlingBehavior(snapBehavior, decay, spring)
                  composer.updateRememberedValue(remembered)
               }
               flingUsed = remembered as androidx.compose.foundation.gestures.snapping.SnapFlingBehavior
               flags = 0xfe3fffff.toInt() and dirtyAll
               val stateFlags1 = (dirtyAll and 0xe) or 0x1b0
               // The nested-scroll connection is remembered in the next slot and rebuilt only when
               // the pager state changes.
               val stateChanged = ((stateFlags1 and 0xe) xor 6) > 4 && composer.changed(state) || (stateFlags1 and 6) == 4
               var rememberedConnection = composer.rememberedValue()
               if (stateChanged || rememberedConnection === empty) {
                  rememberedConnection = androidx.compose.foundation.pager.DefaultPagerNestedScrollConnection(state, androidx.compose.foundation.gestures.Orientation.Horizontal)
                  composer.updateRememberedValue(rememberedConnection)
               }
               connectionUsed = rememberedConnection as androidx.compose.foundation.pager.DefaultPagerNestedScrollConnection
               snapUsed = androidx.compose.foundation.gestures.snapping.SnapPosition.Start
               flags1 = dirty1 and 0x70.inv()
               scrollEnabledUsed = true
               reversedUsed = false
               extraCountUsed = 0
            }
            composer.endDefaults()
            val shifted = flags shl 9
            val shifted1 = flags1 shl 6
            // The internal Pager composable, called with this function's composer.
            fun pager(
               spacing: Float, extra: Int, flags0: Int, flags1: Int, comp: Composer, content: ComposableLambda,
               alignment: androidx.compose.ui.Alignment.Vertical, modifier: androidx.compose.ui.Modifier,
               connection: androidx.compose.ui.input.nestedscroll.NestedScrollConnection,
               fling: androidx.compose.foundation.gestures.TargetedFlingBehavior,
               snap: androidx.compose.foundation.gestures.snapping.SnapPosition,
               padding: androidx.compose.foundation.layout.PaddingValues, state: androidx.compose.foundation.pager.PagerState,
               size: androidx.compose.foundation.pager.PageSize, key: ((Int) -> Any)?, reversed: Boolean, scrollEnabled: Boolean,
            ) = (@Composable {
               androidx.compose.foundation.pager.Pager(
                  modifier, state, padding, reversed, androidx.compose.foundation.gestures.Orientation.Horizontal, fling,
                  scrollEnabled, extra, androidx.compose.ui.unit.Dp(spacing), size, connection, key,
                  androidx.compose.ui.Alignment.CenterHorizontally, alignment, snap,
                  content as @Composable androidx.compose.foundation.pager.PagerScope.(Int) -> Unit,
               )
            } as (androidx.compose.runtime.Composer, Int) -> Unit)(comp, 0)
            // The two flag words are repacked so each argument's slot moves to the position the
            // inner pager call expects.
            pager(
               spacing,
               extraCountUsed,
               (flags and 0x380) or (((flags shr 3) and 0xe) or 0x6000 or ((flags shl 3) and 0x70)) or
                  ((flags shr 18) and 0x1c00) or ((flags shr 6) and 0x380000) or (shifted and 0x1c00000) or
                  (shifted and 0xe000000) or ((flags shl 18) and 0x70000000),
               ((flags1 shl 3) and 0x70) or 0x180 or ((flags shr 9) and 0x1c00) or (0xe000 and shifted1) or
                  (shifted1 and 0x70000),
               composer,
               content,
               alignmentUsed,
               modifier,
               connectionUsed,
               flingUsed,
               snapUsed,
               paddingUsed,
               state,
               sizeUsed,
               key,
               reversedUsed,
               scrollEnabledUsed,
            )
         }
         // The replay passes the values resolved in this pass, defaults included, with bit 0 set.
         val scope = composer.endRestartGroup()
         if (scope != null) {
            scope.updateScope { comp, _ -> b(
               spacing, extraCountUsed, changed or 1, changed1, comp, content, alignmentUsed, modifier, connectionUsed, flingUsed,
               snapUsed, paddingUsed, state, sizeUsed, key, scrollEnabledUsed, reversedUsed,
            ) }
         }
      }

      @JvmStatic
      fun c(
         source: androidx.glance.ImageProvider,
         modifier: androidx.glance.GlanceModifier,
         scaleMode: Int,
         filter: androidx.glance.ColorFilter?,
         composer: Composer,
         changed: Int,
      ) {
         var scale = scaleMode
         composer.startRestartGroup(491792371)
         var dirty = if ((changed and 6) == 0) (if (composer.changed(source)) 4 else 2) or changed else changed
         if ((changed and 0x30) == 0) {
            // The second slot is filled by comparing null, so it reports a change only when its
            // remembered value was not null.
            dirty = dirty or (if (composer.changed(null)) 32 else 16)
         }
         var dirty1 = (if ((changed and 0x180) == 0) dirty or (if (composer.changed(modifier)) 256 else 128) else dirty) or 0xc00
         if ((changed and 0x6000) == 0) {
            dirty1 = dirty1 or (if (composer.changed(filter)) 16384 else 8192)
         }
         if ((dirty1 and 0x2493) == 9362 && composer.skipping) {
            composer.skipToGroupEnd()
         } else {
            // The empty replaceable group still takes a place in the slot table, so later group
            // positions stay the same on every pass.
            composer.startReplaceableGroup(135631275)
            composer.endReplaceableGroup()
            val factory = { androidx.glance.EmittableImage() }
            composer.startReplaceableGroup(-1115894518)
            composer.startReplaceableGroup(1886828752)
            if (composer.applier !is androidx.glance.Applier) {
               invalidApplier()
            }
            composer.startNode()
            if (composer.inserting) {
               composer.createNode(factory)
            } else {
               composer.useNode()
            }
            Updater<androidx.glance.EmittableImage>(composer).set(source) { this.provider = it }
            Updater<androidx.glance.EmittableImage>(composer).set(modifier) { this.modifier = it }
            Updater<androidx.glance.EmittableImage>(composer).set(androidx.glance.layout.ContentScale.Fit) { this.contentScale = it }
            // A null filter clears colorFilterParams; otherwise the filter's params are copied to
            // the node.
            Updater<androidx.glance.EmittableImage>(composer).set(filter) { this.colorFilterParams = it?.colorFilterParams }
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            scale = 1
         }
         val scope = composer.endRestartGroup()
         if (scope != null) {
            scope.updateScope { comp, _ -> c(source, modifier, scale, filter, comp, changed or 1) }
         }
      }

      @JvmStatic
      fun d(
         key: Any?,
         index: Int,
         pinnedItems: androidx.compose.foundation.lazy.layout.LazyLayoutPinnedItemList,
         content: ComposableLambda,
         composer: Composer,
         changed: Int,
      ) {
         composer.startRestartGroup(-2079116560)
         var dirty = if ((changed and 6) == 0) (if (composer.changedInstance(key)) 4 else 2) or changed else changed
         if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
         }
         if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.changedInstance(pinnedItems)) 256 else 128)
         }
         if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.changedInstance(content)) 2048 else 1024)
         }
         if ((dirty and 0x493) == 1170 && composer.skipping) {
            composer.skipToGroupEnd()
         } else {
            // A new key or pinned-item list creates a new item; a new index never does, because it
            // is assigned to the existing item below.
            val invalid = composer.changed(key) or composer.changed(pinnedItems)
            var remembered = composer.rememberedValue()
            val empty = Composer.Empty
            if (invalid || remembered === empty) {
               remembered = androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItem(key, pinnedItems)
               composer.updateRememberedValue(remembered)
            }
            val item = remembered as androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItem
            item.index = index
            val localPinnable = androidx.compose.ui.layout.LocalPinnableContainer
            val parent = composer.consume(localPinnable) as androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItem?
            val snapshot = androidx.compose.runtime.snapshots.Snapshot.currentThreadSnapshot
            val readObserver = snapshot?.readObserver
            val previous = androidx.compose.runtime.snapshots.Snapshot.makeCurrentNonObservable(snapshot)
            try {
               // The public setter moves pins to the new parent while this item holds pins, releasing
               // the old parent before pinning the new one.
               if (parent !== item.parentPinnableContainer) {
                  item.parentPinnableContainer = parent
               }
            } finally {
               androidx.compose.runtime.snapshots.Snapshot.restoreNonObservable(snapshot, previous, readObserver)
            }
            // The effect lambda is rebuilt only for a new item, and DisposableEffect keyed by item
            // then runs onDisposed for the old one.
            val itemChanged = composer.changed(item)
            var effect = composer.rememberedValue()
            if (itemChanged || effect === empty) {
               effect = { scope: androidx.compose.runtime.DisposableEffectScope -> with(scope) { onDispose { item.onDisposed() } } }
               composer.updateRememberedValue(effect)
            }
            (@Composable { androidx.compose.runtime.DisposableEffect(item, effect as androidx.compose.runtime.DisposableEffectScope.() -> androidx.compose.runtime.DisposableEffectResult) } as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)
            (@Composable { androidx.compose.runtime.CompositionLocalProvider(localPinnable provides item, content = content as @Composable () -> Unit) } as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, ((dirty shr 6) and 0x70) or 8)
         }
         val scope = composer.endRestartGroup()
         if (scope != null) {
            scope.updateScope { comp, _ -> d(key, index, pinnedItems, content, comp, changed or 1) }
         }
      }

      @JvmStatic
      fun e(value: Int, start: Int, end: Int, reverse: Boolean): Int {
         var result = 0
         if (start < end) {
            if (if (!reverse) start <= value else end - start > value) {
               if (reverse) {
                  return value
               }
               return value - start
            }
            // When neither test passes, forward returns 0 and reversed returns the width: start 5,
            // end 7, value 3 gives 0 forward and 2 reversed.
            if (if (reverse) start <= value else end - start > value) {
               if (!reverse) {
                  return value
               }
               return value - start
            }
            if (!reverse) {
               return result
            }
         } else if (reverse) {
            return result
         }
         result = end - start
         return result
      }

      @JvmStatic
      fun finalizeBuilder(builder: kotlin.collections.builders.ListBuilder<Any?>): kotlin.collections.builders.ListBuilder<Any?> {
         // build() marks the builder read-only, then an empty one is replaced by the shared empty
         // list.
         return builder.build() as kotlin.collections.builders.ListBuilder<Any?>
      }

      @JvmStatic
      fun h(constraints: androidx.compose.ui.unit.Constraints, orientation: androidx.compose.foundation.gestures.Orientation) {
         if (orientation == androidx.compose.foundation.gestures.Orientation.Vertical) {
            if (constraints.maxHeight == Int.MAX_VALUE) {
               throw IllegalStateException("Vertically scrollable component was measured with an infinity maximum height constraints, which is disallowed. One of the common reasons is nesting layouts like LazyColumn and Column(Modifier.verticalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyColumn scope. There are could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.")
            }
         } else if (constraints.maxWidth == Int.MAX_VALUE) {
            throw IllegalStateException("Horizontally scrollable component was measured with an infinity maximum width constraints, which is disallowed. One of the common reasons is nesting layouts like LazyRow and Row(Modifier.horizontalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyRow scope. There are could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.")
         }
      }

      @JvmStatic
      fun i(source: androidx.compose.foundation.interaction.InteractionSource, composer: Composer, changed: Int): androidx.compose.runtime.MutableState<Boolean> {
         var remembered = composer.rememberedValue()
         val empty = Composer.Empty
         if (remembered === empty) {
            remembered = androidx.compose.runtime.mutableStateOf(false, androidx.compose.runtime.structuralEqualityPolicy())
            composer.updateRememberedValue(remembered)
         }
         val pressed = remembered as androidx.compose.runtime.MutableState<Boolean>
         // The caller's flags decide first: a slot reporting a change (4) counts directly, and the
         // composer comparison runs only when the slot is empty or carries its highest bit.
         val sourceChanged = ((changed and 0xe) xor 6) > 4 && composer.changed(source) || (changed and 6) == 4
         var effect = composer.rememberedValue()
         if (sourceChanged || effect === empty) {
            // The collector lambda is rebuilt with the source, and LaunchedEffect keyed by source
            // cancels the old collection and starts a new one when the source changes. Release and
            // Cancel remove the Press they carry.
            effect = suspend {
               val presses = mutableListOf<androidx.compose.foundation.interaction.PressInteraction.Press>()
               source.interactions.collect { interaction ->
                  when (interaction) {
                     is androidx.compose.foundation.interaction.PressInteraction.Press -> presses.add(interaction)
                     is androidx.compose.foundation.interaction.PressInteraction.Release -> presses.remove(interaction.press)
                     is androidx.compose.foundation.interaction.PressInteraction.Cancel -> presses.remove(interaction.press)
                  }
                  // Updated after every interaction, including other kinds, so pressed always
                  // follows whether the list holds any press.
                  pressed.value = presses.isNotEmpty()
               }
            }
            composer.updateRememberedValue(effect)
         }
         (@Composable { androidx.compose.runtime.LaunchedEffect(source) { (effect as suspend () -> Unit)() } } as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)
         return pressed
      }

      @JvmStatic
      fun m(first: Int, second: Int): Boolean = first == second

      @JvmStatic
      fun r(views: RemoteViews, translation: androidx.glance.appwidget.TranslationContext, viewStubId: Int, layoutId: Int, inflatedId: Int?): Int {
         // Rejects -1 with IllegalArgumentException. Without an explicit inflated id, the next
         // value from the shared counter is taken, so each stub gets a fresh id; an id of -1 is
         // never written.
         if (viewStubId == -1) {
            throw IllegalArgumentException("viewStubId must not be View.NO_ID")
         }
         val id = inflatedId ?: translation.lastViewId.incrementAndGet()
         if (id != -1) {
            views.setInt(viewStubId, "setInflatedId", id)
         }
         // A layout id of 0 keeps the stub's own layout. Visibility 0 is View.VISIBLE, which
         // inflates the stub when the views are applied.
         if (layoutId != 0) {
            views.setInt(viewStubId, "setLayoutResource", layoutId)
         }
         views.setViewVisibility(viewStubId, 0)
         return id
      }

      @JvmStatic
      fun s(element: androidx.glance.Emittable): Boolean {
         // Folds the modifier chain from the outer end, keeping the last ActionModifier it meets;
         // the method returns true for every element.
         val value = element.modifier.foldIn<androidx.glance.action.ActionModifier?>(null) { acc, cur -> cur as? androidx.glance.action.ActionModifier ?: acc }
         return true
      }

      // Collections.singletonList gives an immutable one-element list, and element may be null.
      @JvmStatic
      fun t(element: Any?): List<Any?> = Collections.singletonList(element)

      @JvmStatic
      fun loadVectorPainter(id: Int, composer: Composer, changed: Int): androidx.compose.ui.graphics.painter.Painter {
         val context = composer.consume(androidx.compose.ui.platform.LocalContext)
         composer.consume(androidx.compose.ui.platform.LocalConfiguration)
         val resources = context.resources
         val valueCache = composer.consume(androidx.compose.ui.platform.LocalResourceIdCache)
         // The id cache is shared, so resolution runs while holding its lock.
         val value = synchronized(valueCache) {
            // Resolved with references followed, so value.string holds the final file path.
            valueCache.resolveResourcePath(resources, id)
         }
         val path = value.string
         val painter: androidx.compose.ui.graphics.painter.Painter
         if (path != null && path.endsWith(".xml")) {
            // Each branch has its own replace group, so switching between vector and bitmap
            // resources does not mix their remembered slots.
            composer.startReplaceGroup(-803040357)
            val theme = context.theme
            val changingConfigurations = value.changingConfigurations
            val vectorCache = composer.consume(androidx.compose.ui.platform.LocalImageVectorCache)
            val cacheKey = androidx.compose.ui.res.ImageVectorCache.Key(theme, id)
            // The entry is held only through a weak reference here; if it is null, the XML is
            // parsed again and stored.
            val reference = vectorCache[cacheKey]?.let { WeakReference(it) }
            var cachedVector = reference?.get()
            if (cachedVector == null) {
               val xml = resources.getXml(id)
               var next = xml.next()
               // Events 2 and 1 are the XmlPullParser start-tag and end-document values, so this
               // skips prolog events until the root element or the end of input.
               while (next != 2 && next != 1) {
                  next = xml.next()
               }
               if (next != 2) {
                  throw XmlPullParserException("No start tag found")
               }
               // Only a root named vector is accepted; any other XML drawable root throws.
               if (xml.name != "vector") {
                  throw IllegalArgumentException("Only VectorDrawables and rasterized asset types are supported ex. PNG, JPG, WEBP")
               }
               val attrs = Xml.asAttributeSet(xml)
               val parser = androidx.compose.ui.graphics.vector.compat.AndroidVectorParser(xml)
               val vectorAttrs = androidx.compose.ui.graphics.vector.compat.AndroidVectorResources.STYLEABLE_VECTOR_DRAWABLE_TYPE_ARRAY
               val array = if (theme == null) resources.obtainAttributes(attrs, vectorAttrs)
                  else theme.obtainStyledAttributes(attrs, vectorAttrs, 0, 0)
               // After each attribute read, the array's changing configurations are merged into
               // parser.config.
               parser.config = parser.config or array.changingConfigurations
               // autoMirrored is read only when present in the XML; otherwise it is false.
               val autoMirrored = if (!androidx.core.content.res.TypedArrayUtils.hasAttribute(xml, "autoMirrored")) false else array.getBoolean(5, false)
               parser.config = parser.config or array.changingConfigurations
               val viewportWidth = parser.getNamedFloat(array, "viewportWidth", 7, 0.0f)
               val viewportHeight = parser.getNamedFloat(array, "viewportHeight", 8, 0.0f)
               // Both viewport sizes must be positive, and a missing attribute reads 0 and throws
               // here.
               if (viewportWidth <= 0.0f) {
                  throw XmlPullParserException(array.positionDescription + "<VectorGraphic> tag requires viewportWidth > 0")
               }
               if (viewportHeight <= 0.0f) {
                  throw XmlPullParserException(array.positionDescription + "<VectorGraphic> tag requires viewportHeight > 0")
               }
               val width = array.getDimension(3, 0.0f)
               parser.config = parser.config or array.changingConfigurations
               val height = array.getDimension(2, 0.0f)
               parser.config = parser.config or array.changingConfigurations
               val tint: Long
               if (array.hasValue(1)) {
                  val tintValue = TypedValue()
                  array.getValue(1, tintValue)
                  // Type 2 is TypedValue.TYPE_ATTRIBUTE, an unresolved theme reference, and it
                  // leaves the tint unspecified.
                  if (tintValue.type == 2) {
                     tint = androidx.compose.ui.graphics.Color.Unspecified.value.toLong()
                  } else {
                     val list: ColorStateList?
                     if (androidx.core.content.res.TypedArrayUtils.hasAttribute(xml, "tint")) {
                        val resolved = TypedValue()
                        array.getValue(1, resolved)
                        val type = resolved.type
                        if (type == 2) {
                           throw UnsupportedOperationException("Failed to resolve attribute at index 1: $resolved")
                        }
                        // Types 28 to 31 are the color-int range, so a literal color becomes a
                        // one-color list. Any other value is inflated as a ColorStateList
                        // resource; if that fails, the error is logged and no tint is set.
                        list = if (type >= 28 && type <= 31) {
                           ColorStateList.valueOf(resolved.data)
                        } else {
                           val arrayResources = array.resources
                           val resourceId = array.getResourceId(1, 0)
                           try {
                              androidx.core.content.res.ColorStateListInflaterCompat.createFromXml(arrayResources, arrayResources.getXml(resourceId), theme)
                           } catch (e: Exception) {
                              Log.e("CSLCompat", "Failed to inflate ColorStateList.", e)
                              null
                           }
                        }
                     } else {
                        list = null
                     }
                     parser.config = parser.config or array.changingConfigurations
                     // Only the list's default color is kept as the tint.
                     tint = if (list != null) androidx.compose.ui.graphics.Color(list.defaultColor).value.toLong() else androidx.compose.ui.graphics.Color.Unspecified.value.toLong()
                  }
               } else {
                  tint = androidx.compose.ui.graphics.Color.Unspecified.value.toLong()
               }
               val tintModeAttr = array.getInt(6, -1)
               parser.config = parser.config or array.changingConfigurations
               // maps the platform tint mode onto the blend mode values
               val tintMode = when (tintModeAttr) {
                  3 -> 3
                  9 -> 9
                  14 -> 13
                  15 -> 14
                  16 -> 12
                  else -> 5
               }
               // Dimensions are read in pixels and turned into dp, so 96 px at density 2.0 gives
               // 48 dp.
               val defaultWidth = width / resources.displayMetrics.density
               val defaultHeight = height / resources.displayMetrics.density
               array.recycle()
               val builder = androidx.compose.ui.graphics.vector.ImageVector.Builder("", androidx.compose.ui.unit.Dp(defaultWidth), androidx.compose.ui.unit.Dp(defaultHeight), viewportWidth, viewportHeight, androidx.compose.ui.graphics.Color(tint.toULong()), androidx.compose.ui.graphics.BlendMode(tintMode), autoMirrored)
               var pendingGroups = 0
               // Walks events until the end of the document, or until an end tag below depth 1.
               // Each pass handles the current event and then advances once.
               while (xml.eventType != 1 && (xml.depth >= 1 || xml.eventType != 3)) {
                  val current = parser.xmlParser
                  val eventType = current.eventType
                  if (eventType != 2) {
                     // Closing a group pops one group for itself plus one for each clip-path
                     // opened since the last group end, so a group holding two clip-paths pops
                     // three.
                     if (eventType == 3 && "group" == current.name) {
                        val count = pendingGroups + 1
                        for (step in 0 until count) {
                           builder.clearGroup()
                        }
                        pendingGroups = 0
                     }
                  } else {
                     val name = current.name
                     if (name != null) {
                        var pathData: List<*> = emptyList<Any?>()
                        val pathParser = parser.pathParser
                        when (name) {
                           "group" -> {
                              val groupAttrs = androidx.compose.ui.graphics.vector.compat.AndroidVectorResources.STYLEABLE_VECTOR_DRAWABLE_GROUP
                              val groupArray = if (theme == null) resources.obtainAttributes(attrs, groupAttrs)
                                 else theme.obtainStyledAttributes(attrs, groupAttrs, 0, 0)
                              parser.config = parser.config or groupArray.changingConfigurations
                              val rotation = parser.getNamedFloat(groupArray, "rotation", 5, 0.0f)
                              val pivotX = groupArray.getFloat(1, 0.0f)
                              parser.config = parser.config or groupArray.changingConfigurations
                              val pivotY = groupArray.getFloat(2, 0.0f)
                              parser.config = parser.config or groupArray.changingConfigurations
                              val scaleX = parser.getNamedFloat(groupArray, "scaleX", 3, 1.0f)
                              val scaleY = parser.getNamedFloat(groupArray, "scaleY", 4, 1.0f)
                              val translateX = parser.getNamedFloat(groupArray, "translateX", 6, 0.0f)
                              val translateY = parser.getNamedFloat(groupArray, "translateY", 7, 0.0f)
                              val groupName = groupArray.getString(0)
                              parser.config = parser.config or groupArray.changingConfigurations
                              val nameOrEmpty = groupName ?: ""
                              groupArray.recycle()
                             // pathData is still empty here, so the group carries no clip path.
                             builder.addGroup(nameOrEmpty, rotation, pivotX, pivotY, scaleX, scaleY, translateX, translateY, pathData as List<androidx.compose.ui.graphics.vector.PathNode>)
                           }
                           "path" -> {
                              val pathAttrs = androidx.compose.ui.graphics.vector.compat.AndroidVectorResources.STYLEABLE_VECTOR_DRAWABLE_PATH
                              val pathArray = if (theme == null) resources.obtainAttributes(attrs, pathAttrs)
                                 else theme.obtainStyledAttributes(attrs, pathAttrs, 0, 0)
                              parser.config = parser.config or pathArray.changingConfigurations
                              // A path without a pathData attribute throws; one whose string reads
                              // as null keeps an empty node list.
                              if (!androidx.core.content.res.TypedArrayUtils.hasAttribute(current, "pathData")) {
                                 throw IllegalArgumentException("No path data available")
                              }
                              val pathName = pathArray.getString(0)
                              parser.config = parser.config or pathArray.changingConfigurations
                              val nameOrEmpty = pathName ?: ""
                              val pathString = pathArray.getString(2)
                              parser.config = parser.config or pathArray.changingConfigurations
                              if (pathString != null) {
                                 pathData = pathParser.pathStringToNodes(pathString)
                              }
                              val fill = parser.getNamedComplexColor(pathArray, theme, "fillColor", 1, 0)
                              val fillAlpha = parser.getNamedFloat(pathArray, "fillAlpha", 12, 1.0f)
                              // A missing cap attribute reads -1. Values 1 and 2 pass through, and
                              // everything else becomes 0.
                              val lineCapAttr = if (!androidx.core.content.res.TypedArrayUtils.hasAttribute(parser.xmlParser, "strokeLineCap")) -1 else pathArray.getInt(8, -1)
                              parser.config = parser.config or pathArray.changingConfigurations
                              val lineCap = when (lineCapAttr) {
                                 1 -> 1
                                 2 -> 2
                                 else -> 0
                              }
                              val lineJoinAttr = if (!androidx.core.content.res.TypedArrayUtils.hasAttribute(parser.xmlParser, "strokeLineJoin")) 0 else pathArray.getInt(9, 0)
                              parser.config = parser.config or pathArray.changingConfigurations
                              // 0 maps to 0 and 1 maps to 1. Every other value, including the
                              // bevel value 2, maps to 2. A missing attribute reads as 0, the miter default.
                              val lineJoin = if (lineJoinAttr != 0) (if (lineJoinAttr != 1) 2 else 1) else 0
                              val miterLimit = parser.getNamedFloat(pathArray, "strokeMiterLimit", 10, 1.0f)
                              val stroke = parser.getNamedComplexColor(pathArray, theme, "strokeColor", 3, 0)
                              val strokeAlpha = parser.getNamedFloat(pathArray, "strokeAlpha", 11, 1.0f)
                              val strokeWidth = parser.getNamedFloat(pathArray, "strokeWidth", 4, 1.0f)
                              val trimEnd = parser.getNamedFloat(pathArray, "trimPathEnd", 6, 1.0f)
                              val trimOffset = parser.getNamedFloat(pathArray, "trimPathOffset", 7, 0.0f)
                              val trimStart = parser.getNamedFloat(pathArray, "trimPathStart", 5, 0.0f)
                              val fillTypeAttr = if (!androidx.core.content.res.TypedArrayUtils.hasAttribute(parser.xmlParser, "fillType")) 0 else pathArray.getInt(13, 0)
                              parser.config = parser.config or pathArray.changingConfigurations
                              pathArray.recycle()
                              val fillColor = fill.color
                              val fillShader = fill.shader as Shader?
                              val fillBrush: androidx.compose.ui.graphics.Brush? = if (fillShader != null || fillColor != 0) {
                                 if (fillShader != null) androidx.compose.ui.graphics.ShaderBrush(fillShader) else androidx.compose.ui.graphics.SolidColor(androidx.compose.ui.graphics.Color(fillColor))
                              } else {
                                 null
                              }
                              val strokeColor = stroke.color
                              val strokeShader = stroke.shader as Shader?
                              val strokeBrush: androidx.compose.ui.graphics.Brush? = if (strokeShader != null || strokeColor != 0) {
                                 if (strokeShader != null) androidx.compose.ui.graphics.ShaderBrush(strokeShader) else androidx.compose.ui.graphics.SolidColor(androidx.compose.ui.graphics.Color(strokeColor))
                              } else {
                                 null
                              }
                              // Any non-zero fill type becomes 1, the even-odd value; 0 keeps
                              // non-zero winding.
                              val fillType = if (fillTypeAttr == 0) 0 else 1
                             builder.addPath(
                                pathData as List<androidx.compose.ui.graphics.vector.PathNode>, androidx.compose.ui.graphics.PathFillType(fillType), nameOrEmpty, fillBrush, fillAlpha, strokeBrush, strokeAlpha,
                                strokeWidth, androidx.compose.ui.graphics.StrokeCap(lineCap), androidx.compose.ui.graphics.StrokeJoin(lineJoin), miterLimit, trimStart, trimEnd, trimOffset,
                             )
                           }
                           "clip-path" -> {
                              val clipAttrs = androidx.compose.ui.graphics.vector.compat.AndroidVectorResources.STYLEABLE_VECTOR_DRAWABLE_CLIP_PATH
                              val clipArray = if (theme == null) resources.obtainAttributes(attrs, clipAttrs)
                                 else theme.obtainStyledAttributes(attrs, clipAttrs, 0, 0)
                              parser.config = parser.config or clipArray.changingConfigurations
                              val clipName = clipArray.getString(0)
                              parser.config = parser.config or clipArray.changingConfigurations
                              val nameOrEmpty = clipName ?: ""
                              val clipString = clipArray.getString(1)
                              parser.config = parser.config or clipArray.changingConfigurations
                              if (clipString != null) {
                                 pathData = pathParser.pathStringToNodes(clipString)
                              }
                              clipArray.recycle()
                             // A clip-path opens an identity-transform group clipped by its path
                             // data. It is counted in pendingGroups, so it closes at the enclosing
                             // group's end tag.
                             builder.addGroup(nameOrEmpty, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f, pathData as List<androidx.compose.ui.graphics.vector.PathNode>)
                              pendingGroups++
                           }
                        }
                     }
                  }
                  xml.next()
               }
               // The built vector is stored with the changing configurations of the resolved
               // value.
               cachedVector = androidx.compose.ui.res.ImageVectorCache.ImageVectorEntry(builder.build(), changingConfigurations)
               vectorCache[cacheKey] = cachedVector
            }
            // rememberVectorPainter keeps the painter across passes for the same image vector.
            painter = (@Composable { androidx.compose.ui.graphics.vector.rememberVectorPainter(cachedVector.imageVector) } as (androidx.compose.runtime.Composer, Int) -> androidx.compose.ui.graphics.painter.Painter)(composer, 0)
            composer.endReplaceGroup()
         } else {
            composer.startReplaceGroup(-802884675)
            val theme = context.theme
            // The bitmap is reloaded when the id, resolved path or theme changes; the id check
            // follows the same caller-flag rule as the press tracker.
            val pathChanged = composer.changed(path)
            val invalid = (((changed and 0xe) xor 6) > 4 && composer.changed(id) || (changed and 6) == 4) or pathChanged or
               composer.changed(theme)
            var remembered = composer.rememberedValue()
            if (invalid || remembered === Composer.Empty) {
               try {
                  // Only a BitmapDrawable is accepted. Any failure, including a cast error for
                  // other drawable kinds, is rethrown as ResourceResolutionException carrying the
                  // path.
                  val drawable = resources.getDrawable(id, null)
                  val bitmap = (drawable as BitmapDrawable).bitmap
                  remembered = androidx.compose.ui.graphics.AndroidImageBitmap(bitmap)
               } catch (e: Exception) {
                  throw androidx.compose.ui.res.ResourceResolutionException("Error attempting to load resource: $path", e)
               }
               composer.updateRememberedValue(remembered)
            }
            val image = remembered as androidx.compose.ui.graphics.AndroidImageBitmap
            // The painter draws the whole bitmap from offset zero at its full pixel size.
            painter = androidx.compose.ui.graphics.painter.BitmapPainter(image, androidx.compose.ui.unit.IntOffset.Zero, androidx.compose.ui.unit.IntSize(image.width, image.height))
            composer.endReplaceGroup()
         }
         return painter
      }
   }
}
