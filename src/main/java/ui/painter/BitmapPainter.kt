@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ui.painter

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize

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
    @JvmField val image: ImageBitmap,
    @JvmField val srcOffset: Long,
    @JvmField val srcSize: Long
) : Painter() {

    @JvmField var filterQuality: Int = 1 // Low
    @JvmField var alpha2: Float = 1.0f
    @JvmField var colorFilter2: ColorFilter? = null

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
                srcWidth <= image.width && srcHeight <= image.height
        )
    }

    @JvmField
    val intrinsicSize: Long = srcSize

    override fun getIntrinsicSize(): Long {
        return IntSize(intrinsicSize).toSize().packedValue
    }

    /**
     * Only stores the value; it takes effect at the next onDraw.
     */
    override fun setAlpha(alpha: Float) {
        this.alpha2 = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        this.colorFilter2 = colorFilter
    }

    override fun DrawScope.onDraw() {
        // Both components are rounded to whole pixels, so 99.6 by 40.4 becomes 100 by 40.
        val intSize = IntSize(
            Math.round(size.width),
            Math.round(size.height)
        )

        // The drawing parameters not named here are left at their defaults
        drawImage(image, IntOffset(srcOffset), IntSize(srcSize), dstSize = intSize, alpha = alpha2, colorFilter = colorFilter2, filterQuality = FilterQuality(filterQuality))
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
        return "BitmapPainter(image=$image, srcOffset=${IntOffset(srcOffset)}, srcSize=" +
            "${IntSize(srcSize)}, filterQuality=" +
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
