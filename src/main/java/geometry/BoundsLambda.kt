package geometry

import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.colorspace.ColorSpaces

object BoundsLambda : (Any?) -> AnimationVector4D {

    /**
     * Throws ClassCastException when input is not a Color.
     */
    override fun invoke(input: Any?): AnimationVector4D {
        // Converts the color to Oklab and splits it into four components.
        val v = (input as Color).convert(
            ColorSpaces.Oklab
        )
        return AnimationVector4D(
            v.alpha,
            v.red,
            v.green,
            v.blue
        )
    }
}
