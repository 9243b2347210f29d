/*
 * Reserves no leading margin, but when the last line of a layout is ellipsized it shifts the
 * canvas by that line's left plus right padding, as computed by Compose's internal helpers. The
 * file-level suppression is what allows those internal functions to be called.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.text

import androidx.compose.ui.text.android.style.getEllipsizedLeftPadding
import androidx.compose.ui.text.android.style.getEllipsizedRightPadding
import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan

internal class EllipsisMarginSpan : LeadingMarginSpan {
    override fun getLeadingMargin(first: Boolean): Int = 0

    override fun drawLeadingMargin(
        canvas: Canvas?,
        paint: Paint?,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?
    ) {
        // Without a layout or paint there is nothing to measure, so nothing is moved.
        val currentLayout = layout ?: return
        val currentPaint = paint ?: return

        val line = currentLayout.getLineForOffset(start)
        // Only the last line is handled, since that is the one that gets ellipsized.
        if (line != currentLayout.lineCount - 1) {
            return
        }
        val ellipsisCount = currentLayout.getEllipsisCount(line)
        if (ellipsisCount <= 0) {
            return
        }

        // Shift the ellipsized last line by its combined padding.
        val left = currentLayout.getEllipsizedLeftPadding(line, currentPaint)
        val ellipsisStart = left + currentLayout.getEllipsizedRightPadding(line, currentPaint)
        // Zero padding leaves the canvas untouched.
        if (ellipsisStart != 0f) {
            canvas!!.translate(ellipsisStart, 0f)
        }
    }
}
