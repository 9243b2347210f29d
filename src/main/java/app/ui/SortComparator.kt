package app.ui

import app.alerts.NumberParser2
import app.alerts.StringUtils
import app.shield.LeagueGameEntity
import app.shield.ShieldEntity
import app.shield.VaultEntity
import java.time.LocalDate
import java.util.Comparator
import java.util.Locale

/**
 * The kind value picks the ordering. Kinds 0, 6, 7, 9 and 10 pass obj2 first, so they sort
 * descending. Every other kind sorts ascending. A wrong element type throws ClassCastException.
 */
internal class SortComparator(private val kind: Int) : Comparator<Any?> {
    override fun compare(obj1: Any?, obj2: Any?): Int {
        return when (kind) {
            // Compares the number in the '|'-delimited part of each string, largest first. A part
            // that doesn't parse counts as 0L.
            0 -> compareValues(
                NumberParser2.parseLongOrNull(
                    StringUtils.delimitedPart(obj2 as String, '|')
                ) ?: 0L,
                NumberParser2.parseLongOrNull(StringUtils.delimitedPart(obj1 as String, '|')) ?: 0L
            )

            1 -> compareValues(
                NumberParser2.parseLongOrNull(StringUtils.delimitedPart(obj1 as String, '|')) ?: 0L,
                NumberParser2.parseLongOrNull(StringUtils.delimitedPart(obj2 as String, '|')) ?: 0L
            )

            2 -> compareValues(
                (obj1 as PackageEntry).details.sortKey,
                (obj2 as PackageEntry).details.sortKey
            )

            3 -> compareValues(
                (obj1 as RecordEntry).details.sortKey,
                (obj2 as RecordEntry).details.sortKey
            )

            4 -> compareValues(
                (obj1 as WrapperEntry).details.sortKey,
                (obj2 as WrapperEntry).details.sortKey
            )

            5 -> compareValues(
                (obj1 as Pair<*, *>).first as LocalDate,
                (obj2 as Pair<*, *>).first as LocalDate
            )

            // Booleans order false before true, so the swapped arguments put entries with hidden
            // items first.
            6 -> compareValues(
                (obj2 as SummaryData).hasHidden(),
                (obj1 as SummaryData).hasHidden()
            )

            // Swapped arguments put groups with a flagged item first.
            7 -> compareValues(
                (obj2 as ConversationGroup).hasFlaggedItem(),
                (obj1 as ConversationGroup).hasFlaggedItem()
            )

            8 -> compareValues(
                (obj1 as VaultEntity).postedAtMillis,
                (obj2 as VaultEntity).postedAtMillis
            )

            9 -> compareValues(
                (obj2 as SummaryData).latestActivity(),
                (obj1 as SummaryData).latestActivity()
            )

            // With compareValues a null sorts below any value, so here null timestamps go last.
            10 -> compareValues(
                (obj2 as HistoryEventGroup).latestTimestamp(),
                (obj1 as HistoryEventGroup).latestTimestamp()
            )

            11 -> compareValues(
                (obj1 as VaultEntity).postedAtMillis,
                (obj2 as VaultEntity).postedAtMillis
            )

            12 -> compareValues(
                (obj1 as HistoryEventGroup).date,
                (obj2 as HistoryEventGroup).date
            )

            13 -> compareValues(
                (obj1 as VaultEntity).postedAtMillis,
                (obj2 as VaultEntity).postedAtMillis
            )

            14 -> compareValues(
                (obj1 as LeagueGameEntity).startMillis,
                (obj2 as LeagueGameEntity).startMillis
            )

            15 -> compareValues(
                (obj1 as GameInfo).sortOrder,
                (obj2 as GameInfo).sortOrder
            )

            else -> compareValues(
                (obj1 as ShieldEntity).name.lowercase(Locale.ROOT),
                (obj2 as ShieldEntity).name.lowercase(Locale.ROOT)
            )
        }
    }
}
