package ui.painter

import O0.h_2
import O0.j_2
import a0.f_2
import b0.g_2
import b0.m_2
import d0.d_2
import l0.c_2
import t0.F_2

/**
 * A [Painter] that draws an image bitmap into a given portion of the draw scope starting [srcOffset] in
 * the bitmap and being of size [srcSize]. Note: subsequent calls to draw do not act as a
 * cache to draw the underlying image and each call will result in the underlying image
 * being drawn directly into the provided draw scope.
 *
 * @param image the source bitmap for the underlying painter
 * @param srcOffset the src offset in pixels of [image] to start drawing from
 * @param srcSize the size of the src image in pixels that will be drawn
 */
class BitmapPainter(
    @JvmField val image: g_2,
    @JvmField val srcOffset: Long,
    @JvmField val srcSize: Long
) : Painter() {

    @JvmField var filterQuality: Int = 1 // Low
    @JvmField var alpha2: Float = 1.0f
    @JvmField var colorFilter2: m_2? = null

    init {
        // The high 32 bits hold the first component and the low 32 bits the second; for example
        // (100 shl 32) or 40 unpacks to 100 and 40.
        val w = (srcOffset shr 32).toInt()
        val h = (srcOffset and 0xFFFFFFFFL).toInt()
        val srcWidth = (srcSize shr 32).toInt()
        val srcHeight = (srcSize and 0xFFFFFFFFL).toInt()

        // Throws IllegalArgumentException when any offset or size component is negative, or when
        // the size is wider or taller than the bitmap.
        require(
            w >= 0 && h >= 0 &&
                srcWidth >= 0 && srcHeight >= 0 &&
                srcWidth <= image.a.width && srcHeight <= image.a.height
        )
    }

    @JvmField
    val intrinsicSize: Long = srcSize

    override fun getIntrinsicSize(): Long {
        return c_2.n0(intrinsicSize)
    }

    /**
     * Only stores the value; it takes effect at the next onDraw.
     */
    override fun setAlpha(alpha: Float) {
        this.alpha2 = alpha
    }

    override fun setColorFilter(colorFilter: m_2?) {
        this.colorFilter2 = colorFilter
    }

    override fun F_2.onDraw() {
        // Both components are rounded to whole pixels, so 99.6 by 40.4 becomes 100 by 40.
        val intSize = c_2.b(
            Math.round(f_2.d(d.b())),
            Math.round(f_2.b(d.b()))
        )

        // 328: bit mask of the drawing parameters left at their defaults
        d_2.l(this, image, srcOffset, srcSize, intSize, alpha2, colorFilter2, filterQuality, 328)
    }

    /**
     * alpha2 and colorFilter2 are not compared, so painters differing only in those are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BitmapPainter) return false

        if (image != other.image) return false
        if (srcOffset != other.srcOffset) return false
        if (srcSize != other.srcSize) return false
        if (filterQuality != other.filterQuality) return false

        return true
    }

    /**
     * Uses the same fields as equals, so equal painters always share a hash code.
     */
    override fun hashCode(): Int {
        var result = image.hashCode()
        result = 31 * result + srcOffset.hashCode()
        result = 31 * result + srcSize.hashCode()
        result = 31 * result + filterQuality.hashCode()
        return result
    }

    override fun toString(): String {
        return "BitmapPainter(image=$image, srcOffset=${h_2.d(srcOffset)}, srcSize=" +
            "${j_2.d(srcSize)}, filterQuality=" +
            "${
                when (filterQuality) {
                    0 -> "None"
                    1 -> "Low"
                    2 -> "Medium"
                    3 -> "High"
                    else -> "Unknown"
                }
            })"
    }
}
