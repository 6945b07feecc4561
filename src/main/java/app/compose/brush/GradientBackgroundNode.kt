/*
 * Fills the node's whole draw area with a gradient brush, then draws the content on top. A bounded
 * gradient becomes a linear gradient whose axis crosses the box perpendicular to its top-left to
 * bottom-right diagonal. An empty-bounds gradient becomes a radial gradient with Compose's default
 * center and radius. The brush is rebuilt from the current size on every draw.
 */
package app.compose.brush

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.DrawModifierNode
import app.geometry.LinearGradient as BoundedGradient
import app.geometry.EmptyGradientBounds
import app.geometry.GradientBounds
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class GradientBackgroundNode(
    /** The gradient drawn; the modifier element sets a new one on update. */
    var gradient: GradientBounds,
) : Modifier.Node(), DrawModifierNode {

    override fun ContentDrawScope.draw() {
        val shader =
            when (val b = gradient) {
                is BoundedGradient -> {
                    val y = size.height.toInt()
                    val x = size.width.toInt()
                    // θ is the diagonal's angle in degrees, atan(h/w), so a 100×100 box gives 45;
                    // the size was truncated to whole pixels first.
                    val angel = Math.toDegrees(atan(y.toFloat() / x.toFloat()).toDouble()).toFloat()
                    val offset = Size(x.toFloat(), y.toFloat())
                    var inverseAngle = 270f - angel
                    if (inverseAngle > 360f) {
                        inverseAngle -= 360f
                    }
                    val angelInRad = Math.toRadians(inverseAngle.toDouble()).toFloat()
                    val offsetHipotenuse =
                        sqrt(offset.width.pow(2) + offset.height.pow(2))
                    // acos(w/diagonal) is θ again in radians, so innerAngel works out to 270° − 2θ
                    // and the projected length to 2·w·h/diagonal.
                    val angleToHip = acos((offset.width / offsetHipotenuse)).toFloat()
                    val innerAngel =
                        when {
                            inverseAngle > 90f && inverseAngle < 180f || inverseAngle > 270f && inverseAngle < 360f -> Math.PI.toFloat() - angelInRad - angleToHip
                            else -> angelInRad - angleToHip
                        }

                    // Both gradient ends lie on a line through the center, half the projected diagonal away from it
                    val projectedSideLength = abs(cos(innerAngel) * offsetHipotenuse)
                    // Traced for 100×100, the angle is 225° and the length ≈141.4, so projected is
                    // (100, 0) and projectedRev is (0, 100). In general the ends are where the
                    // top-right and bottom-left corners project onto the axis, so those corners
                    // get the exact end colors.
                    val projected =
                        offset.center +
                            Offset(
                                -(cos(angelInRad) * projectedSideLength / 2),
                                sin(angelInRad) * projectedSideLength / 2,
                            )
                    val projectedRev =
                        offset.center +
                            Offset(
                                cos(angelInRad) * projectedSideLength / 2,
                                -(sin(angelInRad) * projectedSideLength / 2),
                            )

                    Brush.linearGradient(
                        run {
                            listOf(b.start, b.end)
                        },
                        projected,
                        projectedRev,
                    )
                }

                is EmptyGradientBounds -> {
                    Brush.radialGradient(
                        run {
                            listOf(b.start, b.end)
                        },
                    )
                }
            }
        // The rect is drawn before drawContent so the gradient stays behind the content.
        drawRect(shader)
        drawContent()
    }

    override fun onDetach() {}
}
