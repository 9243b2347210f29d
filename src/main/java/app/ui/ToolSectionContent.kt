/*
 * Draws one of three small bodies chosen by caseIndex from a single untyped payload. Case 0 hands
 * it to F.t0_2.i, and case 1 shows keyword help or a preview built from an ArrayList. Any other
 * index lays out a column for a VaultEntity. Each branch calls composer.L() instead of drawing
 * when the low two bits of the changed mask equal 2 and composer.x() is true. The payload's type
 * must match the branch, or the cast throws.
 */
package app.ui

import app.common.StatusColors
import app.shield.VaultEntity
import java.text.DateFormat
import java.util.ArrayList
import java.util.Date

/** Small composable bodies selected by [caseIndex]. */
class ToolSectionContent(val caseIndex: Int, val payload: Any?) : (Any?, Any?) -> Any? {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val composer = composerArg as I.p_2
                // E.g. changed 2 or 6 gives 2, while changed 3 gives 3 and always draws.
                if (((changedArg as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.L()
                } else {
                    F.t0_2.i(payload as F.Q2_2, null, null, composer, 6)
                }
                return Unit
            }
            1 -> {
                val composer = composerArg as I.p_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.L()
                } else {
                    val keywords = payload as ArrayList<*>
                    // An empty list shows the input hint; otherwise the keywords are joined, e.g.
                    // goal and score give "Will match: goal  ·  score   (plus plurals)".
                    F.n3.b(if (keywords.isEmpty()) "Separate keywords with commas. Plurals are matched automatically."
                    else "Will match: " + keywords.joinToString("  ·  ") + "   (plus plurals)",
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0,
                        0, 131070)
                }
                return Unit
            }
            else -> {
                val composer = composerArg as I.p_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.L()
                } else {
                    val spacing = r.m_2.g(8)
                    val modifier = U.l_2.a
                    val columnPolicy = r.u_2.a(spacing, U.b_2.o, composer, 6)
                    // hash and locals are taken before composer.V(); the hash is written only when
                    // composer.O is true or composer.G() differs from it.
                    val hash = composer.P
                    val locals = composer.m()
                    val materialized = U.a_2.d(composer, modifier)
                    val factory = t0.j_2.b
                    composer.V()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.e0()
                    }
                    I.d_2.U(composer, columnPolicy, t0.j_2.f)
                    I.d_2.U(composer, locals, t0.j_2.e)
                    val setHash = t0.j_2.g
                    if (composer.O || composer.G() != hash) {
                        m.X_2.h(hash, composer, hash, setHash)
                    }
                    I.d_2.U(composer, materialized, t0.j_2.d)
                    val kt = payload as VaultEntity
                    // Style 3 is DateFormat.SHORT, formatted in the default locale and time zone.
                    val postedTime = DateFormat.getTimeInstance(3).format(Date(kt.postedAtMillis))
                    val conversation = kt.conversation
                    MessageHeader.SourceHeader(kt.sourceAppLabel, conversation, postedTime, 0L, composer, 0)
                    composer.R(-1357968308)
                    // The body text is drawn only when G2.m_2.F0 returns false for it, and it
                    // comes before the title.
                    if (!G2.m_2.F0(kt.text)) {
                        val bodyStyle = (composer.k(F.u3.a) as F.t3).h
                        F.n3.b(kt.text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            bodyStyle, composer, 0, 0, 65534)
                    }
                    composer.p(false)
                    val typographyLocal = F.u3.a
                    val titleStyle = (composer.k(typographyLocal) as F.t3).j
                    F.n3.b(kt.title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        titleStyle, composer, 0, 0, 65534)
                    val noteStyle = (composer.k(typographyLocal) as F.t3).l
                    F.n3.b("This message is now in History. Other messages remain hidden.", null,
                        StatusColors.mutedText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        noteStyle, composer, 390, 0, 65530)
                    // Comes after the header, optional body, title and note; new column children
                    // belong above this call.
                    composer.p(true)
                }
                return Unit
            }
        }
    }
}
