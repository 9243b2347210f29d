package app.alerts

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
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.alert.service.ExtractedTexts
import app.timing.ClockParser
import com.tortanix.spoileralert.domain.Canonicals
import com.tortanix.spoileralert.schedule.PregamePromptWorker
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

abstract class GameStatusHelper {
   abstract fun j(target: s0.h_2): Boolean

   abstract fun o(target: s0.h_2): Any?

   abstract fun p(): C.k_2

   open fun q(index: Int): Any {
      val interval = p().d(index)
      // Turns the global index into an offset within its interval. For an interval starting at 10,
      // index 12 asks the key for 2.
      val localIndex = index - interval.a
      val key = interval.c.key
      if (key != null) {
         val result = key.invoke(localIndex)
         if (result != null) {
            return result
         }
      }
      // Used when the interval has no key or its key returns null.
      return t.f_2(index)
   }

   abstract fun v(cause: Throwable)

   abstract fun w(value: f2.o_2)

   companion object {
      @JvmStatic
      fun normalizeQuotes(value: String): String {
         // NFC runs first, so composed characters compare equal. Curly quotes then become
         // straight: "don’t" becomes "don't".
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
      fun describeStatus(details: ScoreSnapshot): String? = when {
         // Order matters. Pre-game wins over completed, and both win over halftime and the
         // per-sport text.
         details.statusState == "pre" -> "Not started yet."
         details.completed || details.statusState == "post" -> "The game is over."
         // Halftime is detected from the detail text before any period is considered.
         details.statusDetail?.startsWith("HALFTIME", ignoreCase = true) == true -> "Halftime."
         else -> {
            val period = details.period
            // Only clocks of the form M:SS or MM:SS are kept. "12:00" passes, "0.4" does not, so
            // the timed sports then give null.
            val clock = details.displayClock?.takeIf(::isClockTime)
            when (details.leagueId) {
               "soccer", "epl", "mls" -> {
                  if (period == null) {
                     null
                  } else {
                     // Soccer passes the raw clock to the parser rather than the filtered one.
                     ClockParser.parseSpoilerTime(period, details.displayClock, null)?.let { time ->
                        val half = when (period) {
                           1 -> "First half"
                           2 -> "Second half"
                           3, 4 -> "Extra time"
                           else -> "In progress"
                        }
                        // Stoppage time reads "Second half, 45+3 minutes.", otherwise "Second
                        // half, 38th minute.".
                        if (time.addedMinutes > 0) "$half, ${time.minute}+${time.addedMinutes} minutes."
                        else "$half, ${ordinal(time.minute)} minute."
                     }
                  }
               }
               "mlb" -> {
                  val inning = details.inningDetail ?: return null
                  // Accepts text such as "Top 7th" or "Middle 3rd", giving "Top of the 7th
                  // inning.". Any other shape yields null.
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
                  period == null || clock == null -> null
                  // Periods 1 to 4 are quarters. Period 5 is the first overtime. Period 6 gives
                  // "2nd overtime" (6 - 4).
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

      @JvmStatic
      fun totalGoals(details: ScoreSnapshot): Int? {
         // Only soccer leagues have a goal total. Before kickoff there is none.
         if (details.leagueId !in setOf("epl", "mls", "soccer") || details.statusState == "pre") return null
         // A negative or missing score gives no total.
         val home = details.homeScore?.takeIf { it >= 0 } ?: return null
         val away = details.awayScore?.takeIf { it >= 0 } ?: return null
         // Sums as Long so that two huge scores cannot wrap. A total above Int.MAX_VALUE yields
         // null rather than a negative count.
         val total = home.toLong() + away.toLong()
         return total.takeIf { it <= Int.MAX_VALUE }?.toInt()
      }

      @JvmStatic
      fun ordinal(value: Int): String {
         // 11, 12, 13 and 111 take "th". 21 gives "21st", 102 gives "102nd", 23 gives "23rd".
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
      fun answerQuestion(details: ScoreSnapshot, question: QuestionType): Answer = when (question) {
         QuestionType.STARTED -> if (details.statusState == "pre") Answer.NO else Answer.YES
         // Mirrors describeQuestion: yes exactly when a description can be produced.
         QuestionType.PROGRESS -> if (describeStatus(details) == null) Answer.UNAVAILABLE else Answer.YES
         QuestionType.TOTAL_GOALS -> if (totalGoals(details) == null) Answer.UNAVAILABLE else Answer.YES
         QuestionType.CURRENT_ROUND -> if (details.currentRound == null) Answer.UNAVAILABLE else Answer.YES
         QuestionType.LEADERS_STARTED -> details.leadersStarted?.toAnswer() ?: Answer.UNAVAILABLE
         // Yes once the leader has completed 9 or more holes.
         QuestionType.BACK_NINE -> details.leaderHolesCompleted?.let { (it >= 9).toAnswer() } ?: Answer.UNAVAILABLE
         QuestionType.TIE_FOR_LEAD -> details.tiedForLead?.toAnswer() ?: Answer.UNAVAILABLE
         QuestionType.WITHIN_TWO -> details.contenderWithinTwo?.toAnswer() ?: Answer.UNAVAILABLE
         QuestionType.PLAYOFF -> details.playoff?.toAnswer() ?: Answer.UNAVAILABLE
         QuestionType.WEATHER_DELAY -> details.weatherDelay?.toAnswer() ?: Answer.UNAVAILABLE
         QuestionType.OVER -> if (details.completed || details.statusState == "post") Answer.YES else Answer.NO
         else -> {
            // Score questions have no answer before the start or while either score is missing.
            if (details.statusState == "pre") return Answer.UNAVAILABLE
            val home = details.homeScore ?: return Answer.UNAVAILABLE
            val away = details.awayScore ?: return Answer.UNAVAILABLE
            when (question) {
               QuestionType.COMPETITIVE -> {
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
               QuestionType.BOTH_SCORED -> (home > 0 || away > 0).toAnswer()
               QuestionType.TIED -> (home == away).toAnswer()
               else -> throw IllegalStateException("handled above")
            }
         }
      }

      @JvmStatic
      fun Boolean.toAnswer(): Answer = if (this) Answer.YES else Answer.NO

      @JvmStatic
      fun schedulePregamePrompt(context: Context, eventId: String, shieldId: Long, startsAt: Long, pregameSatisfied: Boolean) {
         // Nothing is scheduled when the pregame condition is already met.
         if (pregameSatisfied) return
         val now = System.currentTimeMillis()
         // No prompt once the game started more than 30 minutes ago.
         if (now - startsAt > 30 * 60 * 1000L) return
         val workManager = R1.u_2.c(context)
         // The name combines event and shield, so each pair has a single unique work entry.
         val name = "pregame-$eventId-$shieldId"
         val request: Q1.M_2 = Q1.z_2(PregamePromptWorker::class.java)
            .c((startsAt - 10 * 60 * 1000L - now).coerceAtLeast(0L), TimeUnit.MILLISECONDS) as Q1.z_2
         val inputs = arrayOf<Pair<String, Any>>(
            Pair("eventId", eventId),
            Pair("shieldId", shieldId),
         )
         val dataBuilder = Q1.D()
         for (input in inputs) {
            dataBuilder.b(input.second, input.first)
         }
         request.c.e = dataBuilder.a()
         // enqueued as unique work under this name
         workManager.b(name, 1, request.a() as Q1.A_2)
      }

      @JvmStatic
      fun parseNotification(sbn: StatusBarNotification): ExtractedTexts {
         val extras = sbn.notification.extras
         var title = extras.getCharSequence(Notification.EXTRA_TITLE)?.toString().orEmpty()
         val bodyParts = mutableListOf<String>()
         var messageCount = 0
         // Messaging-style messages are read only on R and later.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val parcelables = extras.getParcelableArray(Notification.EXTRA_MESSAGES)
            if (parcelables != null) {
               for (message in Notification.MessagingStyle.Message.getMessagesFromBundleArray(parcelables)) {
                  // Messages without text are skipped and not counted.
                  val text = message.text ?: continue
                  val sender = message.senderPerson?.name?.toString()
                  bodyParts.add(if (sender.isNullOrBlank()) text.toString() else "$sender: $text")
                  messageCount += 1
               }
            }
         }
         // The plain text fields are used only when no message text was found, so messaging
         // notifications are not doubled.
         if (messageCount == 0) {
            extras.getCharSequence(Notification.EXTRA_TEXT)?.let { bodyParts.add(it.toString()) }
            extras.getCharSequence(Notification.EXTRA_BIG_TEXT)?.let { bodyParts.add(it.toString()) }
            extras.getCharSequence(Notification.EXTRA_SUB_TEXT)?.let { bodyParts.add(it.toString()) }
            sbn.notification.tickerText?.let { bodyParts.add(it.toString()) }
         }
         // Text lines are always appended, after either source.
         extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES)?.forEach { bodyParts.add(it.toString()) }
         var conversation = extras.getCharSequence(Notification.EXTRA_CONVERSATION_TITLE)?.toString()
         val messaging = extras.containsKey(Notification.EXTRA_MESSAGES)
         // Exact duplicates, such as text repeated as big text, are dropped. The first occurrence
         // keeps its place.
         var body = bodyParts.distinct().joinToString("\n")
         // A messaging notification without a conversation title uses its raw title, taken before
         // quote normalization.
         if (conversation == null && messaging && title.isNotBlank()) conversation = title
         title = normalizeQuotes(title)
         body = normalizeQuotes(body)
         // A canonical form that is null or blank leaves no conversation.
         conversation = conversation?.let { title -> Canonicals.canonical(normalizeQuotes(title))?.takeIf { it.isNotBlank() } }
         return ExtractedTexts(title, body, conversation)
      }

      @JvmStatic
      suspend fun A(content: Q.a_2): Nothing {
         val receiver = coroutineContext[q1.y_2.d] as q1.p_2?
            ?: throw IllegalStateException("provideContent requires a ContentReceiver and should only be called from GlanceAppWidget.provideGlance")
         receiver.e(content)
      }

      @JvmStatic
      @Throws(IOException::class)
      fun B(reader: BufferedReader): String {
         val writer = StringWriter()
         // Reads in chunks of 8192 characters until read returns -1. The reader is left open.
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
         // An index at or past the end is ignored.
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
      suspend fun G(widget: k2.f_2, context: Context) {
         val glanceIds = q1.V_2(context).a(widget.javaClass)
         for (glanceId in glanceIds) {
            if (glanceId is q1.c_2) {
               val appWidgetId = glanceId.a
               // ids below -1 are placeholders, not real widgets
               if (!(Int.MIN_VALUE <= appWidgetId && appWidgetId < -1)) {
                  k2.f_2.c(widget, context, appWidgetId)
                  continue
               }
            }
            // A wrong id type, or an id below -1, stops the loop. Later ids are then not
            // processed.
            throw IllegalArgumentException("Invalid Glance ID")
         }
      }

      @JvmStatic
      fun a(
         modifier: o1.n_2,
         horizontalAlignment: Int,
         verticalAlignment: Int,
         content: Q.a_2,
         composer: I.p_2,
         changed: Int,
      ) {
         var horizontal = horizontalAlignment
         var vertical = verticalAlignment
         composer.T(-1883910253)
         // Each parameter takes three bits of the mask: 4 means its value changed, 2 means
         // unchanged. The two alignment parameters are always marked static through 0x1b0.
         var dirty = (if ((changed and 6) == 0) (if (composer.f(modifier)) 4 else 2) or changed else changed) or 0x1b0
         if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.f(content)) 2048 else 1024)
         }
         // The body is skipped only when every parameter is unchanged and the composer allows
         // skipping.
         if ((dirty and 0x493) == 1170 && composer.x()) {
            composer.L()
         } else {
            val factory = v1.f_2.d
            composer.S(578571862)
            composer.S(-548224868)
            if (composer.a !is o1.b_2) {
               I.d_2.I()
            }
            composer.P()
            if (composer.O) {
               composer.l(factory)
            } else {
               composer.e0()
            }
            I.d_2.U(composer, modifier, v1.e_2.h)
            I.d_2.U(composer, v1.a_2(0), v1.e_2.i)
            I.d_2.U(composer, v1.b_2(0), v1.e_2.j)
            content.h(v1.h_2.a, composer, ((dirty shr 6) and 0x70) or 6)
            composer.p(true)
            composer.p(false)
            composer.p(false)
            // The restart lambda receives 0 for both alignments once the body has run, not the
            // caller's values.
            horizontal = 0
            vertical = 0
         }
         val scope = composer.r()
         if (scope != null) {
            // Recorded so that a recomposition calls this function again with the same content and
            // flags.
            scope.d = v1.g_2(modifier, horizontal, vertical, content, changed, 0)
         }
      }

      @JvmStatic
      fun b(
         spacing: Float,
         extraCount: Int,
         changed: Int,
         changed1: Int,
         composer: I.p_2,
         content: Q.a_2,
         alignment: U.f_2,
         modifier: U.o_2,
         connection: m0.a_2,
         fling: p.h_2,
         snap: p.m_2,
         padding: r.c0_2,
         state: u.d_2,
         size: u.l_2,
         key: y2.c_2,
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
         composer.T(1870896258)
         val dirtyState = if ((changed and 6) == 0) changed or (if (composer.f(state)) 4 else 2) else changed
         var dirty = (if ((changed and 0x30) == 0) dirtyState or (if (composer.f(modifier)) 32 else 16) else dirtyState) or 0x6d80
         if ((changed and 0x30000) == 0) {
            dirty = dirty or (if (composer.c(spacing)) 131072 else 65536)
         }
         val dirtyAll = 0x36000000 or (if ((changed and 0xc00000) == 0) 0x580000 or dirty else 0x180000 or dirty)
         val dirtyKey = if ((changed1 and 6) == 0) (if (composer.h(key)) 4 else 2) or changed1 else changed1
         var dirty1 = (if ((changed1 and 0x30) == 0) dirtyKey or 0x10 else dirtyKey) or 0x180
         if ((changed1 and 0xc00) == 0) {
            dirty1 = dirty1 or (if (composer.h(content)) 2048 else 1024)
         }
         if ((0x12492493 and dirtyAll) == 306783378 && (dirty1 and 0x493) == 1170 && composer.x()) {
            composer.L()
         } else {
            composer.N()
            val flags: Int
            val flags1: Int
            // When bit 1 is set and the composer is not in the defaults pass, the caller's values
            // are kept. Otherwise every defaulted parameter gets its default below.
            if ((changed and 1) != 0 && !composer.w()) {
               composer.L()
               // Clears bits 22 to 24, the slot of the fling parameter, so it is never reported as
               // changed.
               flags = dirtyAll and 0xfe3fffff.toInt()
               flags1 = dirty1 and 0x70.inv()
            } else {
               val zero = 0f
               paddingUsed = r.e0_2(zero, zero, zero, zero)
               sizeUsed = u.l_2.a
               alignmentUsed = U.b_2.n
               val stateFlags = (dirtyAll and 0xe) or 0x30000
               val snapLayout = u.z_2()
               val decay = k.h_2.a(composer)
               val spring = l.e_2.p(400.0f, 1f, 1)
               val density = composer.k(u0.h0_2.f) as O0.b_2
               val layoutDirection = composer.k(u0.h0_2.l) as O0.k_2
               val invalid = (((stateFlags and 0xe) xor 6) > 4 && composer.f(state) || (stateFlags and 6) == 4) or
                  composer.f(decay) or composer.f(spring) or composer.f(snapLayout) or composer.f(density) or
                  composer.f(layoutDirection)
               var remembered = composer.G()
               val empty = I.l_2.a
               // The fling behaviour is rebuilt when state, decay, spring, snap layout, density or
               // layout direction changes. Otherwise the remembered instance is reused.
               if (invalid || remembered === empty) {
                  val provider = u.o_2(state, layoutDirection, 0.5f)
                  val snapBehavior = f2.z_2(state, provider, snapLayout)
                  remembered = p.h_2(snapBehavior, decay, spring)
                  composer.b0(remembered)
               }
               flingUsed = remembered as p.h_2
               flags = 0xfe3fffff.toInt() and dirtyAll
               val stateFlags1 = (dirtyAll and 0xe) or 0x1b0
               val stateChanged = ((stateFlags1 and 0xe) xor 6) > 4 && composer.f(state) || (stateFlags1 and 6) == 4
               var rememberedConnection = composer.G()
               // The connection depends only on state, so it is rebuilt only when state changes.
               if (stateChanged || rememberedConnection === empty) {
                  rememberedConnection = u.a_2(state)
                  composer.b0(rememberedConnection)
               }
               connectionUsed = rememberedConnection as u.a_2
               snapUsed = p.m_2.a
               flags1 = dirty1 and 0x70.inv()
               scrollEnabledUsed = true
               reversedUsed = false
               extraCountUsed = 0
            }
            composer.q()
            val shifted = flags shl 9
            val shifted1 = flags1 shl 6
            app.alerts.C_2.f(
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
         val scope = composer.r()
         if (scope != null) {
            scope.d = u.e_2(
               state, modifier, paddingUsed, sizeUsed, extraCountUsed, spacing, alignmentUsed, flingUsed,
               scrollEnabledUsed, reversedUsed, key, connectionUsed, snapUsed, content, changed, changed1,
            )
         }
      }

      @JvmStatic
      fun c(
         source: o1.a_2,
         modifier: o1.n_2,
         scaleMode: Int,
         filter: o1.d_2,
         composer: I.p_2,
         changed: Int,
      ) {
         var scale = scaleMode
         composer.T(491792371)
         var dirty = if ((changed and 6) == 0) (if (composer.f(source)) 4 else 2) or changed else changed
         if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.f(null)) 32 else 16)
         }
         var dirty1 = (if ((changed and 0x180) == 0) dirty or (if (composer.f(modifier)) 256 else 128) else dirty) or 0xc00
         if ((changed and 0x6000) == 0) {
            dirty1 = dirty1 or (if (composer.f(filter)) 16384 else 8192)
         }
         if ((dirty1 and 0x2493) == 9362 && composer.x()) {
            composer.L()
         } else {
            composer.S(135631275)
            composer.p(false)
            val factory = o1.o_2.d
            composer.S(-1115894518)
            composer.S(1886828752)
            if (composer.a !is o1.b_2) {
               I.d_2.I()
            }
            composer.P()
            if (composer.O) {
               composer.l(m0.b_2(factory))
            } else {
               composer.e0()
            }
            I.d_2.U(composer, source, o1.e_2.g)
            I.d_2.U(composer, modifier, o1.e_2.h)
            I.d_2.U(composer, v1.i_2(1), o1.e_2.i)
            I.d_2.U(composer, filter, o1.e_2.j)
            composer.p(true)
            composer.p(false)
            composer.p(false)
            scale = 1
         }
         val scope = composer.r()
         if (scope != null) {
            scope.d = o1.p_2(source, modifier, scale, filter, changed, 0)
         }
      }

      @JvmStatic
      fun d(
         key: Any?,
         index: Int,
         pinnedItems: t.A_2,
         content: Q.a_2,
         composer: I.p_2,
         changed: Int,
      ) {
         composer.T(-2079116560)
         var dirty = if ((changed and 6) == 0) (if (composer.h(key)) 4 else 2) or changed else changed
         if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.d(index)) 32 else 16)
         }
         if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.h(pinnedItems)) 256 else 128)
         }
         if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.h(content)) 2048 else 1024)
         }
         if ((dirty and 0x493) == 1170 && composer.x()) {
            composer.L()
         } else {
            val invalid = composer.f(key) or composer.f(pinnedItems)
            var remembered = composer.G()
            val empty = I.l_2.a
            if (invalid || remembered === empty) {
               remembered = t.z_2(key, pinnedItems)
               composer.b0(remembered)
            }
            val item = remembered as t.z_2
            val indexState = item.c
            val pinnedParentState = item.e
            val parentState = item.f
            // The index is written on every composition, not only when the item is created.
            indexState.i(index)
            val localPinnable = r0.M_2.a
            var parent = composer.k(localPinnable) as t.z_2?
            val snapshot = S.v_2.d()
            val readObserver = snapshot?.f()
            val previous = S.v_2.e(snapshot)
            // The snapshot read observer is restored in finally, even when pin handling throws.
            try {
               if (parent !== parentState.value as t.z_2?) {
                  parentState.value = parent
                  // Pins move to the new parent only while this item holds pins. The old parent is
                  // released before the new one is pinned.
                  if (item.d.h() > 0) {
                     val pinnedParent = pinnedParentState.value as t.z_2?
                     pinnedParent?.b()
                     if (parent != null) {
                        parent.a()
                     }
                     pinnedParentState.value = parent
                  }
               }
            } finally {
               S.v_2.g(snapshot, previous, readObserver)
            }
            val itemChanged = composer.f(item)
            var effect = composer.G()
            if (itemChanged || effect === empty) {
               effect = o.z_2(6, item)
               composer.b0(effect)
            }
            I.d_2.d(item, effect as y2.c_2, composer)
            I.d_2.a(localPinnable.a(item), content, composer, ((dirty shr 6) and 0x70) or 8)
         }
         val scope = composer.r()
         if (scope != null) {
            scope.d = o1.p_2(key, index, pinnedItems, content, changed)
         }
      }

      @JvmStatic
      fun e(value: Int, start: Int, end: Int, reverse: Boolean): Int {
         var result = 0
         if (start < end) {
            // Maps value into the start..end window. With start = 3 and end = 10, value 5 gives 2
            // forward and 5 reversed; value 8 gives 5 forward (8 - 3) and 5 reversed, because 7 >
            // 8 fails and 3 <= 8 holds. A value matching neither check gives 0 forward and end -
            // start reversed. When start >= end, reversed gives 0 and forward gives end - start,
            // which is zero or negative.
            if (if (!reverse) start <= value else end - start > value) {
               if (reverse) {
                  return value
               }
               return value - start
            }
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
      fun g(builder: n2.b_2): n2.b_2 {
         builder.m()
         builder.f = true
         // A builder whose e is zero or less is replaced by the static n2.b_2.g instance. The
         // builder is still modified first.
         return if (builder.e <= 0) n2.b_2.g else builder
      }

      @JvmStatic
      fun h(constraints: Long, orientation: o.Z_2) {
         // The scroll axis must have a bounded maximum. An unbounded maximum throws.
         if (orientation == o.Z_2.Vertical) {
            if (O0.a_2.g(constraints) == Int.MAX_VALUE) {
               throw IllegalStateException("Vertically scrollable component was measured with an infinity maximum height constraints, which is disallowed. One of the common reasons is nesting layouts like LazyColumn and Column(Modifier.verticalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyColumn scope. There are could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.")
            }
         } else if (O0.a_2.h(constraints) == Int.MAX_VALUE) {
            throw IllegalStateException("Horizontally scrollable component was measured with an infinity maximum width constraints, which is disallowed. One of the common reasons is nesting layouts like LazyRow and Row(Modifier.horizontalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyRow scope. There are could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.")
         }
      }

      @JvmStatic
      fun i(source: q.l_2, composer: I.p_2, changed: Int): I.b0_2 {
         var remembered = composer.G()
         val empty = I.l_2.a
         // The pressed state is created once and kept for the life of this call site.
         if (remembered === empty) {
            remembered = I.d_2.N(false, I.V_2.i)
            composer.b0(remembered)
         }
         val pressed = remembered as I.b0_2
         val sourceChanged = ((changed and 0xe) xor 6) > 4 && composer.f(source) || (changed and 6) == 4
         var effect = composer.G()
         // The effect is re-created when the source changes, so the pressed state always follows
         // the current source.
         if (sourceChanged || effect === empty) {
            effect = q.h_2(source, pressed, null)
            composer.b0(effect)
         }
         I.d_2.f(composer, source, effect as y2.e_2)
         return pressed
      }

      @JvmStatic
      fun m(first: Int, second: Int): Boolean = first == second

      @JvmStatic
      fun r(views: RemoteViews, translation: q1.J0_2, viewStubId: Int, layoutId: Int, inflatedId: Int?): Int {
         // -1 is View.NO_ID, which cannot name a stub.
         if (viewStubId == -1) {
            throw IllegalArgumentException("viewStubId must not be View.NO_ID")
         }
         // Without an explicit id, a fresh one is drawn from the shared counter.
         val id = inflatedId ?: translation.g.incrementAndGet()
         if (id != -1) {
            views.setInt(viewStubId, "setInflatedId", id)
         }
         // 0 keeps the stub's own layout resource.
         if (layoutId != 0) {
            views.setInt(viewStubId, "setLayoutResource", layoutId)
         }
         // 0 is View.VISIBLE, which inflates the stub.
         views.setViewVisibility(viewStubId, 0)
         return id
      }

      @JvmStatic
      fun s(element: o1.j_2): Boolean {
         val value = element.a.a(null, o1.e_2.k) as w1.a_2?
         return true
      }

      @JvmStatic
      fun t(element: Any?): List<Any?> = Collections.singletonList(element)

      @JvmStatic
      fun y(id: Int, composer: I.p_2, changed: Int): g0.b_2 {
         val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
         composer.k(AndroidCompositionLocals_androidKt.a)
         val resources = context.resources
         val valueCache = composer.k(AndroidCompositionLocals_androidKt.d) as y0.d_2
         // The value cache is shared, so lookup and insert happen under one lock. Each id is
         // resolved at most once and then reused.
         val value = synchronized(valueCache) {
            var cached = valueCache.a.f(id) as TypedValue?
            if (cached == null) {
               cached = TypedValue()
               // The true argument resolves references, so value.string holds the final file path.
               resources.getValue(id, cached, true)
               val entries = valueCache.a
               val slot = entries.d(id)
               val values = entries.c
               entries.b[slot] = id
               values[slot] = cached
            }
            cached
         }
         val path = value.string
         val painter: g0.b_2
         // A path ending in .xml is parsed as a vector. Anything else is loaded as a bitmap.
         if (path != null && path.endsWith(".xml")) {
            composer.R(-803040357)
            val theme = context.theme
            val changingConfigurations = value.changingConfigurations
            val vectorCache = composer.k(AndroidCompositionLocals_androidKt.c) as y0.c_2
            val cacheKey = y0.b_2(theme, id)
            // Vectors are cached weakly by theme and resource id. A collected entry is simply
            // parsed again.
            val reference = vectorCache.a[cacheKey] as WeakReference<*>?
            var cachedVector = reference?.get() as y0.a_2?
            if (cachedVector == null) {
               val xml = resources.getXml(id)
               var next = xml.next()
               // Skips to the first START_TAG (2) or END_DOCUMENT (1). Reaching the end first
               // means the file has no root element.
               while (next != 2 && next != 1) {
                  next = xml.next()
               }
               if (next != 2) {
                  throw XmlPullParserException("No start tag found")
               }
               // Only a vector root is accepted on the XML path. Any other root element throws.
               if (xml.name != "vector") {
                  throw IllegalArgumentException("Only VectorDrawables and rasterized asset types are supported ex. PNG, JPG, WEBP")
               }
               val attrs = Xml.asAttributeSet(xml)
               val parser = i0.a_2(xml)
               val vectorAttrs = i0.b_2.a
               val array = if (theme == null) resources.obtainAttributes(attrs, vectorAttrs)
                  else theme.obtainStyledAttributes(attrs, vectorAttrs, 0, 0)
               parser.c(array.changingConfigurations)
               val autoMirrored = if (!W0.b_2.a(xml, "autoMirrored")) false else array.getBoolean(5, false)
               parser.c(array.changingConfigurations)
               val viewportWidth = parser.b(array, "viewportWidth", 7, 0.0f)
               val viewportHeight = parser.b(array, "viewportHeight", 8, 0.0f)
               // Both viewport sizes must be positive. A missing attribute defaults to 0 and fails
               // here.
               if (viewportWidth <= 0.0f) {
                  throw XmlPullParserException(array.positionDescription + "<VectorGraphic> tag requires viewportWidth > 0")
               }
               if (viewportHeight <= 0.0f) {
                  throw XmlPullParserException(array.positionDescription + "<VectorGraphic> tag requires viewportHeight > 0")
               }
               val width = array.getDimension(3, 0.0f)
               parser.c(array.changingConfigurations)
               val height = array.getDimension(2, 0.0f)
               parser.c(array.changingConfigurations)
               val tint: Long
               if (array.hasValue(1)) {
                  val tintValue = TypedValue()
                  array.getValue(1, tintValue)
                  // Type 2 is an attribute reference left unresolved by the theme. It gets the
                  // same tint as having no tint at all.
                  if (tintValue.type == 2) {
                     tint = b0.u_2.g
                  } else {
                     val list: ColorStateList?
                     if (W0.b_2.a(xml, "tint")) {
                        val resolved = TypedValue()
                        array.getValue(1, resolved)
                        val type = resolved.type
                        if (type == 2) {
                           throw UnsupportedOperationException("Failed to resolve attribute at index 1: $resolved")
                        }
                        // Types 28 to 31 are the inline colour types, so the colour is used
                        // directly. Any other type is read as a colour-state-list resource.
                        list = if (type >= 28 && type <= 31) {
                           ColorStateList.valueOf(resolved.data)
                        } else {
                           val arrayResources = array.resources
                           val resourceId = array.getResourceId(1, 0)
                           try {
                              W0.c_2.a(arrayResources, arrayResources.getXml(resourceId), theme)
                           } catch (e: Exception) {
                              Log.e("CSLCompat", "Failed to inflate ColorStateList.", e)
                              null
                           }
                        }
                     } else {
                        list = null
                     }
                     parser.c(array.changingConfigurations)
                     tint = if (list != null) b0.J_2.c(list.defaultColor) else b0.u_2.g
                  }
               } else {
                  tint = b0.u_2.g
               }
               val tintModeAttr = array.getInt(6, -1)
               parser.c(array.changingConfigurations)
               // maps the platform tint mode onto the blend mode values
               val tintMode = when (tintModeAttr) {
                  3 -> 3
                  9 -> 9
                  14 -> 13
                  15 -> 14
                  16 -> 12
                  else -> 5
               }
               // Converts pixels to dp. At density 2.0, a 48 px width becomes 48 dp / 2 = 24.
               val defaultWidth = width / resources.displayMetrics.density
               val defaultHeight = height / resources.displayMetrics.density
               // Recycled only after the last attribute read. The values taken above are plain
               // copies.
               array.recycle()
               val builder = h0.e_2(null, defaultWidth, defaultHeight, viewportWidth, viewportHeight, tint, tintMode, autoMirrored, 1)
               var pendingGroups = 0
               // Runs until END_DOCUMENT, or until an END_TAG at depth 0, which closes the root
               // vector element.
               while (xml.eventType != 1 && (xml.depth >= 1 || xml.eventType != 3)) {
                  val current = parser.a
                  val eventType = current.eventType
                  if (eventType != 2) {
                     // A group's end tag also pops every clip-path group opened since the last
                     // such pop. For a group holding one clip-path, count is 2: the clip group and
                     // the group itself are both folded into their parents.
                     if (eventType == 3 && "group" == current.name) {
                        val count = pendingGroups + 1
                        for (step in 0 until count) {
                           if (builder.k) {
                              m2.x_2.A("ImageVector.Builder is single use, create a new instance to create a new ImageVector")
                           }
                           val stack = builder.i
                           // Each pop adds the finished group as a child of the entry now on top,
                           // so the stack must never drop below one entry here.
                           val popped = stack.removeAt(stack.size - 1) as h0.d_2
                           (stack[stack.size - 1] as h0.d_2).j.add(
                              graphics.vector.F_2(
                                 popped.a, popped.b, popped.c, popped.d, popped.e, popped.f, popped.g, popped.h,
                                 popped.i, popped.j,
                              ),
                           )
                        }
                        // Resets so the next group's end tag pops only itself plus its own
                        // clip-paths.
                        pendingGroups = 0
                     }
                  } else {
                     val name = current.name
                     if (name != null) {
                        var pathData: List<*> = emptyList<Any?>()
                        val pathParser = parser.c
                        when (name) {
                           "group" -> {
                              val groupAttrs = i0.b_2.b
                              val groupArray = if (theme == null) resources.obtainAttributes(attrs, groupAttrs)
                                 else theme.obtainStyledAttributes(attrs, groupAttrs, 0, 0)
                              parser.c(groupArray.changingConfigurations)
                              val rotation = parser.b(groupArray, "rotation", 5, 0.0f)
                              val pivotX = groupArray.getFloat(1, 0.0f)
                              parser.c(groupArray.changingConfigurations)
                              val pivotY = groupArray.getFloat(2, 0.0f)
                              parser.c(groupArray.changingConfigurations)
                              val scaleX = parser.b(groupArray, "scaleX", 3, 1.0f)
                              val scaleY = parser.b(groupArray, "scaleY", 4, 1.0f)
                              val translateX = parser.b(groupArray, "translateX", 6, 0.0f)
                              val translateY = parser.b(groupArray, "translateY", 7, 0.0f)
                              val groupName = groupArray.getString(0)
                              parser.c(groupArray.changingConfigurations)
                              val nameOrEmpty = groupName ?: ""
                              groupArray.recycle()
                              if (builder.k) {
                                 m2.x_2.A("ImageVector.Builder is single use, create a new instance to create a new ImageVector")
                              }
                              val group = h0.d_2(nameOrEmpty, rotation, pivotX, pivotY, scaleX, scaleY, translateX, translateY, pathData, 512)
                              builder.i.add(group)
                           }
                           "path" -> {
                              val pathAttrs = i0.b_2.c
                              val pathArray = if (theme == null) resources.obtainAttributes(attrs, pathAttrs)
                                 else theme.obtainStyledAttributes(attrs, pathAttrs, 0, 0)
                              parser.c(pathArray.changingConfigurations)
                              // A path element without pathData is rejected, even though the
                              // string read below may be null.
                              if (!W0.b_2.a(current, "pathData")) {
                                 throw IllegalArgumentException("No path data available")
                              }
                              val pathName = pathArray.getString(0)
                              parser.c(pathArray.changingConfigurations)
                              val nameOrEmpty = pathName ?: ""
                              val pathString = pathArray.getString(2)
                              parser.c(pathArray.changingConfigurations)
                              if (pathString != null) {
                                 pathData = A.F_2.t(pathParser, pathString)
                              }
                              val fill = parser.a(pathArray, theme, "fillColor", 1)
                              val fillAlpha = parser.b(pathArray, "fillAlpha", 12, 1.0f)
                              val lineCapAttr = if (!W0.b_2.a(parser.a, "strokeLineCap")) -1 else pathArray.getInt(8, -1)
                              parser.c(pathArray.changingConfigurations)
                              val lineCap = when (lineCapAttr) {
                                 1 -> 1
                                 2 -> 2
                                 else -> 0
                              }
                              val lineJoinAttr = if (!W0.b_2.a(parser.a, "strokeLineJoin")) -1 else pathArray.getInt(9, -1)
                              parser.c(pathArray.changingConfigurations)
                              // 0 maps to 0 and 1 maps to 1. Every other value, including the
                              // missing value -1, maps to 2.
                              val lineJoin = if (lineJoinAttr != 0) (if (lineJoinAttr != 1) 2 else 1) else 0
                              val miterLimit = parser.b(pathArray, "strokeMiterLimit", 10, 1.0f)
                              val stroke = parser.a(pathArray, theme, "strokeColor", 3)
                              val strokeAlpha = parser.b(pathArray, "strokeAlpha", 11, 1.0f)
                              val strokeWidth = parser.b(pathArray, "strokeWidth", 4, 1.0f)
                              val trimEnd = parser.b(pathArray, "trimPathEnd", 6, 1.0f)
                              val trimOffset = parser.b(pathArray, "trimPathOffset", 7, 0.0f)
                              val trimStart = parser.b(pathArray, "trimPathStart", 5, 0.0f)
                              val fillTypeAttr = if (!W0.b_2.a(parser.a, "fillType")) 0 else pathArray.getInt(13, 0)
                              parser.c(pathArray.changingConfigurations)
                              pathArray.recycle()
                              val fillColor = fill.b
                              val fillShader = fill.c as Shader?
                              val fillBrush: b0.p_2? = if (fillShader != null || fillColor != 0) {
                                 if (fillShader != null) b0.q_2(fillShader) else b0.P_2(b0.J_2.c(fillColor))
                              } else {
                                 null
                              }
                              val strokeColor = stroke.b
                              val strokeShader = stroke.c as Shader?
                              val strokeBrush: b0.p_2? = if (strokeShader != null || strokeColor != 0) {
                                 if (strokeShader != null) b0.q_2(strokeShader) else b0.P_2(b0.J_2.c(strokeColor))
                              } else {
                                 null
                              }
                              // Any non-zero fillType attribute maps to 1.
                              val fillType = if (fillTypeAttr == 0) 0 else 1
                              if (builder.k) {
                                 m2.x_2.A("ImageVector.Builder is single use, create a new instance to create a new ImageVector")
                              }
                              val stack = builder.i
                              (stack[stack.size - 1] as h0.d_2).j.add(
                                 graphics.vector.J_2(
                                    nameOrEmpty, pathData, fillType, fillBrush, fillAlpha, strokeBrush, strokeAlpha,
                                    strokeWidth, lineCap, lineJoin, miterLimit, trimStart, trimEnd, trimOffset,
                                 ),
                              )
                           }
                           "clip-path" -> {
                              val clipAttrs = i0.b_2.d
                              val clipArray = if (theme == null) resources.obtainAttributes(attrs, clipAttrs)
                                 else theme.obtainStyledAttributes(attrs, clipAttrs, 0, 0)
                              parser.c(clipArray.changingConfigurations)
                              val clipName = clipArray.getString(0)
                              parser.c(clipArray.changingConfigurations)
                              val nameOrEmpty = clipName ?: ""
                              val clipString = clipArray.getString(1)
                              parser.c(clipArray.changingConfigurations)
                              if (clipString != null) {
                                 pathData = A.F_2.t(pathParser, clipString)
                              }
                              clipArray.recycle()
                              if (builder.k) {
                                 m2.x_2.A("ImageVector.Builder is single use, create a new instance to create a new ImageVector")
                              }
                              // A clip group carries the identity transform: no rotation or pivot,
                              // scale 1 and no translation.
                              val clipGroup = h0.d_2(nameOrEmpty, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f, pathData, 512)
                              builder.i.add(clipGroup)
                              // Clip-path groups have no end tag of their own; this count is what
                              // closes them when the enclosing group ends.
                              pendingGroups++
                           }
                        }
                     }
                  }
                  xml.next()
               }
               // The resource's changing configurations are stored with the vector.
               cachedVector = y0.a_2(builder.a(), changingConfigurations)
               vectorCache.a[cacheKey] = WeakReference(cachedVector)
            }
            painter = h0.b_2.c(cachedVector.a, composer)
            composer.p(false)
         } else {
            composer.R(-802884675)
            val theme = context.theme
            val pathChanged = composer.f(path)
            // The bitmap is reloaded when the id, the resolved path or the theme changes.
            val invalid = (((changed and 0xe) xor 6) > 4 && composer.d(id) || (changed and 6) == 4) or pathChanged or
               composer.f(theme)
            var remembered = composer.G()
            if (invalid || remembered === I.l_2.a) {
               try {
                  val drawable = resources.getDrawable(id, null)
                  // Non-bitmap drawables fail this cast. The failure is rethrown with the path in
                  // the message.
                  val bitmap = (drawable as BitmapDrawable).bitmap
                  remembered = b0.g_2(bitmap)
               } catch (e: Exception) {
                  throw J2.u_2("Error attempting to load resource: $path", e)
               }
               composer.b0(remembered)
            }
            val image = remembered as b0.g_2
            painter = g0.a_2(image, 0L, l0.c_2.b(image.a.width, image.a.height))
            composer.p(false)
         }
         return painter
      }
   }
}
