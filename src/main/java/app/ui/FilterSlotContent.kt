/*
 * Draws one of seven filter-slot bodies, chosen by caseIndex, that all read and write the single
 * selectedState holder passed in. Each branch casts the composer and the changed mask. It calls
 * composer.L() instead of drawing when the masked bits equal 16 and composer.x() is true, and
 * otherwise builds its callback and content. Callbacks are kept through composer.G() and
 * composer.b0 and rebuilt only when composer.f or composer.d reports a change to their inputs, or
 * when G() returns the I.l_2.a marker. Case 2 nests a fresh instance with caseIndex 1 over the
 * same state, so its day chips share that selection.
 */
package app.ui

import androidx.compose.foundation.layout.FillElement
import app.common.BrandColors
import app.common.StatusColors
import app.common.TextLinks
import java.time.format.DateTimeFormatter

/** Bodies of the sport filter slots; [caseIndex] picks which one is drawn. */
class FilterSlotContent(val caseIndex: Int, val selectedState: I.b0_2) : (Any?, Any?, Any?) -> Any? {

    /**
     * composerArg must be an I.p_2 and changedArg a Number, or the casts in every branch throw;
     * every branch falls through to return Unit.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val modifier = U.l_2.a
        // Only cases 4 and 5 read this; each switches it to "Show fewer sports" when the state
        // value is true.
        var toggleLabel = "More sports…"
        // Compared by identity with composer.G(); a match forces the callback to be created and
        // handed to composer.b0.
        val empty = I.l_2.a
        val state = selectedState
        when (caseIndex) {
            0 -> {
                val composer = composerArg as I.p_2
                val changed = (changedArg as Number).toInt()
                // Only bits 0x01 and 0x10 count: changed 0x10 or 0x12 gives 16 and, with
                // composer.x() true, leads to composer.L(), while changed 0x11 gives 17 and always
                // draws.
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.L()
                } else {
                    // The state must hold a Number. A chip is selected only when the state equals
                    // its count, e.g. state 5 selects the middle chip and state 3 selects none.
                    for (count in listOf(2, 5, 10)) {
                        val selected = (state.value as Number).toInt() == count
                        composer.R(551932217)
                        // "or" evaluates both sides, so composer.f and composer.d are both called
                        // for every chip whatever the first one returns.
                        val invalid = composer.f(state) or composer.d(count)
                        var remembered = composer.G()
                        if (invalid || remembered === empty) {
                            // The click callback captures this chip's count and the shared state,
                            // so each chip keeps its own instance.
                            remembered = CountChipClick(count, state)
                            composer.b0(remembered)
                        }
                        val onClick = remembered as Function0<*>
                        composer.p(false)
                        F.O_2.a(selected, onClick, Q.b_2.c(1168260551, ChipLabel(count, 0), composer), null, false,
                            null, null, null, null, null, null, null, composer, 384, 0)
                    }
                }
            }
            1 -> {
                val composer = composerArg as I.p_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.L()
                } else {
                    // The state is read as a nullable String, so a null state selects no chip; the
                    // label is also an input checked before reusing the stored click callback.
                    for (label in listOf("Today", "Recent", "Upcoming")) {
                        val formatter: DateTimeFormatter = DayChips.dateFormatter
                        val selected = state.value as String? == label
                        composer.R(1842481998)
                        val invalid = composer.f(state) or composer.f(label)
                        var remembered = composer.G()
                        if (invalid || remembered === empty) {
                            remembered = DayChipClick(label, state, 0)
                            composer.b0(remembered)
                        }
                        val onClick = remembered as Function0<*>
                        composer.p(false)
                        DayChips.DayChip(label, selected, onClick, composer, 0)
                    }
                }
            }
            2 -> {
                val composer = composerArg as I.p_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.L()
                } else {
                    // The content passed here is a new FilterSlotContent with caseIndex 1 over the
                    // same state, so the day chips drawn inside use this slot's selection.
                    r.J_2.a(A0.m_2.a(modifier, false, w.a_2.e), r.m_2.g(8), null, 0, 0, null,
                        Q.b_2.c(1237342849, FilterSlotContent(1, state), composer), composer, 1572918, 60)
                }
            }
            3 -> {
                val composer = composerArg as I.p_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.L()
                } else {
                    // The state must hold a non-null String here; null or another type makes this
                    // cast throw.
                    val value = state.value as String
                    val textFieldDefaults = F.g1_2.a
                    // Only the second and third colour arguments are set, to
                    // BrandColors.primaryText and StatusColors.highlight; 0L is passed for the
                    // other colours.
                    val colors: F.h3 = F.g1_2.c(0L, BrandColors.primaryText, StatusColors.highlight, 0L, 0L, composer,
                        2147477503)
                    val fill: FillElement = androidx.compose.foundation.layout.c_2.a
                    composer.R(483040172)
                    val invalid = composer.f(state)
                    var remembered = composer.G()
                    if (invalid || remembered === empty) {
                        // StateCallback(4, state) becomes the field's value-change callback and is
                        // rebuilt only when composer.f(state) reports a change.
                        remembered = StateCallback(4, state)
                        composer.b0(remembered)
                    }
                    val onValueChange = remembered as Function1<*, *>
                    composer.p(false)
                    F.n1_2.a(value, onValueChange, fill, false, false, null, SportFieldParts.label, null, null, null,
                        null, null, null, false, null, null, null, true, 0, 0, null, null, colors, composer, 1573248,
                        12582912, 0, 4063160)
                }
            }
            4 -> {
                val composer = composerArg as I.p_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.L()
                } else {
                    // The state must hold a Boolean; true gives "Show fewer sports", false keeps
                    // "More sports…".
                    if (state.value as Boolean) {
                        toggleLabel = "Show fewer sports"
                    }
                    composer.R(483084962)
                    val invalid = composer.f(state)
                    var remembered = composer.G()
                    if (invalid || remembered === empty) {
                        // Cases 4 and 5 show the same text with different widgets and build
                        // StateToggle with 5 and 17 respectively, each under its own key number.
                        remembered = StateToggle(5, state)
                        composer.b0(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.p(false)
                    TextLinks.TextLink(toggleLabel, onClick, null, composer, 0)
                }
            }
            5 -> {
                val composer = composerArg as I.p_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.L()
                } else {
                    if (state.value as Boolean) {
                        toggleLabel = "Show fewer sports"
                    }
                    composer.R(-1082759579)
                    val invalid = composer.f(state)
                    var remembered = composer.G()
                    if (invalid || remembered === empty) {
                        remembered = StateToggle(17, state)
                        composer.b0(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.p(false)
                    ToggleButtons.ToggleButton(null, toggleLabel, onClick, composer, 6)
                }
            }
            else -> {
                val composer = composerArg as I.p_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.L()
                } else {
                    val fill: FillElement = androidx.compose.foundation.layout.c_2.a
                    composer.R(1938247578)
                    val invalid = composer.f(state)
                    var remembered = composer.G()
                    if (invalid || remembered === empty) {
                        remembered = StateClick(6, state)
                        composer.b0(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.p(false)
                    // The modifier chain starts from FillElement, passes onClick into
                    // androidx.compose.foundation.a_2.d, then applies a_2.j with 20 and 14.
                    val rowModifier = androidx.compose.foundation.layout.a_2.j(
                        androidx.compose.foundation.a_2.d(7, fill, null, onClick, false), 20, 14)
                    val verticalAlignment = U.b_2.n
                    val rowPolicy = r.j0_2.b(r.m_2.a, verticalAlignment, composer, 48)
                    // hash and locals are read before composer.V(); the hash is written through
                    // m.X_2.h only when composer.O is true or composer.G() no longer equals it.
                    val hash = composer.P
                    val locals = composer.m()
                    val materialized = U.a_2.d(composer, rowModifier)
                    val factory = t0.j_2.b
                    composer.V()
                    // composer.O picks between composer.l(factory) and composer.e0(); the I.d_2.U
                    // calls for policy, locals and modifier run after either one and before any
                    // row child.
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.e0()
                    }
                    I.d_2.U(composer, rowPolicy, t0.j_2.f)
                    I.d_2.U(composer, locals, t0.j_2.e)
                    val setHash = t0.j_2.g
                    if (composer.O || composer.G() != hash) {
                        m.X_2.h(hash, composer, hash, setHash)
                    }
                    I.d_2.U(composer, materialized, t0.j_2.d)
                    val typographyLocal = F.u3.a
                    F.n3.b("\u2795", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.k(typographyLocal) as F.t3).g, composer, 6, 0, 65534)
                    r.f_2.a(composer, androidx.compose.foundation.layout.c_2.m(modifier, 12))
                    // Recomputed from the state here rather than taken from toggleLabel, giving
                    // the same two texts as cases 4 and 5.
                    val rowLabel = if (state.value as Boolean) "Show fewer sports" else "More sports…"
                    val labelStyle = (composer.k(typographyLocal) as F.t3).h
                    val textColor = BrandColors.primaryText
                    F.n3.b(rowLabel, r.l0_2.a(), textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, labelStyle, composer, 384, 0, 65528)
                    val painter = app.alerts.D.y(2131099688, composer, 0)
                    val tint = StatusColors.mutedText
                    val iconModifier = androidx.compose.foundation.layout.c_2.i(modifier, 18)
                    composer.R(-546520137)
                    val iconInvalid = composer.f(state)
                    var rememberedLayer = composer.G()
                    if (iconInvalid || rememberedLayer === empty) {
                        // StateCallback(13, state) is the block given to
                        // androidx.compose.ui.graphics.a_2.a on the icon modifier, rebuilt only
                        // when composer.f(state) reports a change.
                        rememberedLayer = StateCallback(13, state)
                        composer.b0(rememberedLayer)
                    }
                    val layerBlock = rememberedLayer as Function1<*, *>
                    composer.p(false)
                    F.o0_2.a(painter, null, androidx.compose.ui.graphics.a_2.a(iconModifier, layerBlock), tint,
                        composer, 3120, 0)
                    // Comes after the symbol, spacer, label and icon; new row children belong
                    // above this call.
                    composer.p(true)
                }
            }
        }
        return Unit
    }
}
