/*
 * Fills the list receiver in a fixed order, calling s.g_2.I once per entry. The entries are a
 * header with no key, the catch-up summary, a questions heading, and one entry per QuestionSpec
 * keyed by its question's name. The delay heading and the delay tools follow only when
 * showDelayTools is true. The constructor values are only forwarded into the item objects.
 */
package app.ui

import app.model.QuestionSpec
import java.util.ArrayList

/** Builds the catch-up list: header, summary, one item per question and, when enabled, the delay tools. */
class SummaryListBuilder(
    val items: ArrayList<*>,
    val showDelayTools: Boolean,
    val scope: GameInfo,
    val onOpen: CatchUpCheckState?,
    val onDismiss: Function1<*, *>?,
    val sortState: StatusEntry,
    val onSelect: S.x_2?,
    val onToggle: S.x_2?,
    val toolsState: Function2<*, *, *>,
    val delayState: I.b0_2,
    val delayHandler: DelayController?,
    val delayFlag: I.b0_2,
    val delayAction: Function3<*, *, *, *>?,
    val delayContent: Function1<*, *>?,
    val delayValue: I.b0_2,
    val delayCallback: Function2<*, *, *>,
) : (Any?) -> Any? {
    override fun invoke(receiver: Any?): Any? {
        val list = receiver as s.g_2
        val info = scope
        val header = GameInfoItem(0, info)
        s.g_2.I(list, null, Q.a_2(-1999820517, header, true), 3)
        val summary = CatchUpSummaryItem(info, onOpen, onDismiss, 0)
        s.g_2.I(list, "catch-up-summary", Q.a_2(676010948, summary, true), 2)
        s.g_2.I(list, "questions-heading", SummaryHeadings.questions, 2)
        // items must hold QuestionSpec elements or the access throws. An empty list adds no
        // question entries but keeps the questions heading, and the delay tools still receive the
        // whole list.
        for (spec in items as ArrayList<QuestionSpec>) {
            val question = spec.question
            val key = question.name
            val item = QuestionItem(sortState, question, onSelect, onToggle, toolsState, spec)
            s.g_2.I(list, key, Q.a_2(-1588450561, item, true), 2)
        }
        if (showDelayTools) {
            s.g_2.I(list, "delay-heading", SummaryHeadings.delay, 2)
            val tools = DelayToolsItem(delayState, delayHandler, delayFlag, delayAction, delayContent, items,
                delayValue, delayCallback)
            s.g_2.I(list, "delay-tools", Q.a_2(-1262285431, tools, true), 2)
        }
        return Unit
    }
}
