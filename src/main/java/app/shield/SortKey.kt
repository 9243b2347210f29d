/*
 * One Comparator whose kind picks the compared field, casting both arguments to the type that kind
 * expects, so a mismatched type throws ClassCastException. Kinds 3 and 4 compare the same field.
 */
package app.shield

import app.alerts.GolfCompetitor
import app.alerts.GolfCompetitorScore
import app.alerts.ScoreCheckpoint
import app.alerts.ScoreTimelinePoint
import app.alerts.SoccerClockEvidence
import app.util.DatedValue

internal class SortKey<T>(private val kind: Int) : Comparator<T> {
    override fun compare(left: T, right: T): Int = when (kind) {
        // Arguments are swapped so GAME sorts first: with left GAME and right FANTASY this is
        // compareValues(false, true), which is negative.
        0 -> compareValues(
            (right as ShieldWithSession).shield.kind == "GAME",
            (left as ShieldWithSession).shield.kind == "GAME",
        )
        1 -> compareValues(
            (left as GolfCompetitor).order ?: Int.MAX_VALUE,
            (right as GolfCompetitor).order ?: Int.MAX_VALUE,
        )
        2 -> compareValues((left as GolfCompetitorScore).score, (right as GolfCompetitorScore).score)
        3 -> compareValues((left as ScoreTimelinePoint).position, (right as ScoreTimelinePoint).position)
        4 -> compareValues((left as ScoreTimelinePoint).position, (right as ScoreTimelinePoint).position)
        5 -> compareValues(
            (left as DatedValue<SoccerClockEvidence>).value.earliestMillis,
            (right as DatedValue<SoccerClockEvidence>).value.earliestMillis,
        )
        6 -> compareValues(
            (left as ScoreTimelinePoint).run { if (terminal) latestMillis else earliestMillis },
            (right as ScoreTimelinePoint).run { if (terminal) latestMillis else earliestMillis },
        )
        else -> compareValues((left as ScoreCheckpoint).position, (right as ScoreCheckpoint).position)
    }
}
