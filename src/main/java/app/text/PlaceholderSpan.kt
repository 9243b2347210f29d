/*
 * A replacement span that draws nothing and reports a width of 0. getSize copies the paint's font
 * metrics into the line metrics and marks the span laid out; reading height before that throws
 * IllegalStateException.
 */
package app.text

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

class PlaceholderSpan() : ReplacementSpan() {
    var laidOut = false
    lateinit var fontMetrics: Paint.FontMetricsInt
    var width = 0
    var height: Int = 0
        get() {
            check(laidOut) { "PlaceholderSpan is not laid out yet." }
            return field
        }

    override fun getSize(paint: Paint,
                         text: CharSequence, start: Int, end: Int,
                         fontMetricsInt: Paint.FontMetricsInt?
    ): Int {
        laidOut = true
        paint.textSize
        fontMetrics = paint.fontMetricsInt
        // A paint whose descent is not below its ascent throws IllegalArgumentException.
        require(fontMetrics.descent > fontMetrics.ascent) {
            "Invalid fontMetrics: line height can not be negative." }
        width = Math.ceil(0.0).toInt()
        height = Math.ceil(0.0).toInt()
        if (fontMetricsInt != null) {
            fontMetricsInt.ascent = fontMetrics.ascent
            fontMetricsInt.descent = fontMetrics.descent
            fontMetricsInt.leading = fontMetrics.leading
            // Ascent is negative above the baseline, so this makes the line at least height tall
            // above it; top and bottom then widen to include ascent and descent.
            if (fontMetricsInt.ascent > -height) {
                fontMetricsInt.ascent = -height
            }
            fontMetricsInt.top = Math.min(fontMetrics.top, fontMetricsInt.ascent)
            fontMetricsInt.bottom = Math.max(fontMetrics.bottom, fontMetricsInt.descent)
        }
        check(laidOut) { "PlaceholderSpan is not laid out yet." }
        return width
    }

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int,
                      x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
    }
}
