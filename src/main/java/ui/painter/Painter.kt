@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ui.painter

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.LayoutDirection

abstract class Painter {
    var paint: Paint? = null
    @JvmField var colorFilter: ColorFilter? = null
    @JvmField var alpha: Float = 1.0f
    open var layoutDirection: LayoutDirection = LayoutDirection.Ltr

    /** Called with the percentage of opacity to use when drawing this [Painter]. */
    abstract fun setAlpha(alpha: Float)

    /** Called with the color filter to use when drawing this [Painter]. */
    abstract fun setColorFilter(colorFilter: ColorFilter?)

    /**
     * update control parameter for alpha, colorFilter before calling onDraw function.
     * should trigger by the object that will use this painter.
     */
    fun DrawScope.draw(
        size: Long, // packed width and height
        alpha: Float = 1.0f,
        colorFilter: ColorFilter? = null
    ) {
        // setAlpha and setColorFilter run only when the value differs from the last one seen, so a
        // first draw at alpha 1.0 with no filter calls neither.
        if (this@Painter.alpha != alpha) {
            setAlpha(alpha)
            this@Painter.alpha = alpha
        }
        if (this@Painter.colorFilter != colorFilter) {
            setColorFilter(colorFilter)
            this@Painter.colorFilter = colorFilter
        }

        val layoutDirection = this.layoutDirection
        if (this@Painter.layoutDirection != layoutDirection) {
            this@Painter.layoutDirection = layoutDirection
        }
        // The finally block passes the negated values to the same call, so this change is undone
        // even when onDraw throws.
        val dst = (this.size.width - Size(size).width) to (this.size.height - Size(size).height)
        drawContext.transform.inset(0f, 0f, dst.first, dst.second)
        try {
            // Nothing is drawn at alpha zero or below, or when either size component is not
            // positive.
            if (alpha > 0f) {
                //draw if required

                if (Size(size).width > 0 && Size(size).height > 0) {
                    onDraw()
                }
            }
        } finally {
            drawContext.transform.inset(-0f, -0f, -dst.first, -dst.second)
        }
    }

    /** For subclasses to implement the actual drawing logic. */
    abstract fun DrawScope.onDraw()

    /** The intrinsic size of this painter, as a packed size. */
    abstract fun getIntrinsicSize(): Long
}
