/*
 * Serves two unrelated roles through one function object, chosen by caseIndex, and returns Any? so
 * callers must cast. Case 0 is a predicate on a CloakEntity. It is true only when the team is
 * armed and its grace end comes after cutoffMillis. A missing grace end counts as Long.MIN_VALUE,
 * so such a team never passes. Any other index treats the argument as a DrawScope and draws an
 * outlined icon in the colour packed into the same Long.
 */
package app.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import com.tortanix.spoileralert.data.CloakEntity
import com.tortanix.spoileralert.data.graceEndMillis

internal class SpoilerFilterFunction(
    // Case 0 compares against it as a time in millis; the drawing case reads it as a packed color.
    private val cutoffMillis: Long,
    private val caseIndex: Int,
) : (Any?) -> Any? {
    override fun invoke(entry: Any?): Any? =
    when (caseIndex) {
        0 -> {
        val team = entry as CloakEntity
        team.armed &&
                (team.graceEndMillis() ?: Long.MIN_VALUE) > cutoffMillis
    }
        else -> with(entry as DrawScope) {
        // Color(ULong) reinterprets the raw bits, so the Long must hold a packed Color value
        // rather than ARGB ints.
        val color = Color(cutoffMillis.toULong())
        // All coordinates are fractions of the draw size, so the shape scales with the area. On a
        // 100×100 canvas it starts at (18, 60).
        val path = Path().apply {
            moveTo(size.width * .18f, size.height * .60f)
            cubicTo(size.width * .14f, size.height * .28f, size.width * .36f, size.height * .12f, size.width * .62f, size.height * .16f)
            cubicTo(size.width * .84f, size.height * .20f, size.width * .90f, size.height * .42f, size.width * .80f, size.height * .62f)
            lineTo(size.width * .61f, size.height * .62f)
            lineTo(size.width * .58f, size.height * .78f)
            lineTo(size.width * .31f, size.height * .78f)
            close()
        }
        val stroke = Stroke(1.5.dp.toPx())
        // The 12%-alpha fill is drawn first, and the opaque outline is drawn on top of it.
        drawPath(path, color = color.copy(alpha = .12f))
        drawPath(path, color = color, style = stroke)
        // The arc sits in a box starting at 60%/48% of the size, 27% wide and 25% tall, and sweeps
        // 120° from 20°.
        drawArc(
            color = color,
            startAngle = 20f,
            sweepAngle = 120f,
            useCenter = false,
            topLeft = Offset(size.width * .60f, size.height * .48f),
            size = Size(size.width * .27f, size.height * .25f),
            alpha = 1f,
            style = Stroke(stroke.width, cap = StrokeCap.Round),
        )
        drawLine(
            color = color,
            start = Offset(size.width * .72f, size.height * .68f),
            end = Offset(size.width * .91f, size.height * .68f),
            strokeWidth = stroke.width,
            cap = StrokeCap.Round,
        )
    }
    }
}
