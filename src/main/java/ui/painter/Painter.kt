package ui.painter

import O0.k_2
import a0.f_2
import b0.h_2
import b0.m_2
import t0.F_2

abstract class Painter {
    var paint: h_2? = null
    @JvmField var colorFilter: m_2? = null
    @JvmField var alpha: Float = 1.0f
    open var layoutDirection: k_2 = k_2.Ltr

    /** Called with the percentage of opacity to use when drawing this [Painter]. */
    abstract fun setAlpha(alpha: Float)

    /** Called with the color filter to use when drawing this [Painter]. */
    abstract fun setColorFilter(colorFilter: m_2?)

    /**
     * update control parameter for alpha, colorFilter before calling onDraw function.
     * should trigger by the object that will use this painter.
     */
    fun F_2.draw(
        size: Long, // packed width and height
        alpha: Float = 1.0f,
        colorFilter: m_2? = null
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
        val dst = (f_2.d(d.b()) - f_2.d(size)) to (f_2.b(d.b()) - f_2.b(size))
        (d.e.a as A.F_2).s(0f, 0f, dst.first, dst.second)
        try {
            // Nothing is drawn at alpha zero or below, or when either size component is not
            // positive.
            if (alpha > 0f) {
                //draw if required

                if (f_2.d(size) > 0 && f_2.b(size) > 0) {
                    onDraw()
                }
            }
        } finally {
            (d.e.a as A.F_2).s(-0f, -0f, -dst.first, -dst.second)
        }
    }

    /** For subclasses to implement the actual drawing logic. */
    abstract fun F_2.onDraw()

    /** The intrinsic size of this painter, as a packed size. */
    abstract fun getIntrinsicSize(): Long
}
