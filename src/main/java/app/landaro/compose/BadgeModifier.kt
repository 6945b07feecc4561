/*
 * Adds a modifier that paints a badge background behind the element, picking the shape from
 * style.shape and the badge's height from progress.value. Colors and pixel sizes are computed in
 * the composed block first. drawWithCache then draws them in onDrawBehind, so the badge sits under
 * the element's own content. progress.value is read only inside the draw lambda, so changing it
 * redraws the badge without rebuilding the modifier.
 */
package app.landaro.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import app.design.utils.rememberDpToPx
import app.receipt.section.LandaRoGroupContent
import app.receipt.section.LandaRoGroupContent.LandaRoShapeStyle
import kotlin.math.min

/**
 * The strokeWidth parameter is used only by the Underlined bar. Every other size below comes from
 * the fixed values passed to rememberDpToPx.
 */
fun Modifier.badgeModifier(
    style: LandaRoGroupContent,
    progress: MutableState<Float>,
    strokeWidth: Float
): Modifier = composed {
    val mainColor =
        style.colors.primary()
    val borderColor =
        style.colors.secondary()
    val widthDP = 76
    // These sizes are computed once in the composed block and captured by the draw lambdas.
    val widthPX = widthDP.rememberDpToPx()
    val cornerRadiusPX = 2.rememberDpToPx()
    val strokeWidthPX = 8.rememberDpToPx()

    drawWithCache {
        onDrawBehind {
            // Filled, Underlined and Outlined each start with drawRoundedRect, sized by
            // progress.value, and then add a detail on top. Angled draws its own path instead.
            when (style.shape) {
                LandaRoShapeStyle.Filled ->
                    drawRoundedRect(progress.value, strokeWidthPX, mainColor)

                LandaRoShapeStyle.Underlined -> {
                    drawRoundedRect(progress.value, strokeWidthPX, mainColor)

                    // Centered bar, narrowed to leave the stroke width free on both sides
                    val barWidth = min(widthPX, size.width - strokeWidth * 2)
                    // The bar is cornerRadiusPX tall, and its top sits strokeWidth / 1.4 above
                    // progress.value. For example, width 100, strokeWidth 14 and a large widthPX
                    // give a 72-wide bar at x 14 and y progress - 10.
                    drawRect(
                        borderColor,
                        Offset((size.width - barWidth) / 2, progress.value - strokeWidth / 1.4f),
                        Size(
                            barWidth,
                            cornerRadiusPX
                        )
                    )
                }

                LandaRoShapeStyle.Outlined -> {
                    drawRoundedRect(progress.value, strokeWidthPX, mainColor)
                    // The stroke is cornerRadiusPX wide and centered on the path, so the rect is
                    // inset by half that on each side to keep the stroke within the width. It
                    // spans from 0 down to progress.value. Only the top corners are rounded, with
                    // radius strokeWidthPX; the bottom ones stay square.
                    drawPath(
                        path = Path().apply {
                            addRoundRect(
                                RoundRect(
                                    rect = Rect(
                                        Offset(cornerRadiusPX / 2, 0f),
                                        Size(
                                            size.width - cornerRadiusPX,
                                            progress.value
                                        )
                                    ),
                                    topLeft = CornerRadius(
                                        x = strokeWidthPX,
                                        y = strokeWidthPX
                                    ),
                                    topRight = CornerRadius(
                                        x = strokeWidthPX,
                                        y = strokeWidthPX
                                    )
                                )
                            )
                        },
                        color = borderColor,
                        style = Stroke(width = cornerRadiusPX)
                    )
                }

                LandaRoShapeStyle.Angled -> {
                    val y = progress.value
                    drawPath(
                        Path().apply {
                            val w = size.width
                            // The path starts beyond the right edge and runs left along the top
                            // before turning down through the corner arc.
                            moveTo(w + strokeWidthPX, 0f)
                            lineTo(w - strokeWidthPX, 0f)
                            // Each corner arc uses a box strokeWidthPX wide and tall, so its
                            // radius is half of strokeWidthPX. With forceMoveTo false, a straight
                            // line joins the current point to the arc's start.
                            arcTo(
                                Rect(
                                    left = w - strokeWidthPX,
                                    top = 0f,
                                    right = w,
                                    bottom = strokeWidthPX
                                ),
                                270f,
                                90f,
                                false
                            )
                            lineTo(w, y)
                            // The bottom edge slopes: the right corner is at y and the left corner
                            // at 85% of y. For example, y 100 puts the left corner at 85.
                            lineTo(0f, y * 0.85f)
                            lineTo(0f, strokeWidthPX)

                            arcTo(
                                Rect(
                                    left = 0f,
                                    top = 0f,
                                    right = strokeWidthPX,
                                    bottom = strokeWidthPX
                                ),
                                180f,
                                90f,
                                false
                            )
                            // This joins the top-left arc back to the starting point beyond the
                            // right edge.
                            close()
                        },
                        color = mainColor
                    )
                }
            }
        }
    }
}
