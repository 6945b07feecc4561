/*
 * Holds several behaviours in one function object: each invoke switches on the constructor index
 * and casts the argument to suit it. Index 0 maps a FetchStatus to a delay in milliseconds, 1
 * ignores the argument and builds two promo labels, 2 draws onto a ContentDrawScope, and any other
 * index returns Unit.
 */
package app.order.checkout

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import app.label.api.LabelParts
import app.label.text.RawString

class CheckoutSwitchFunction(private val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val status = p1 as FetchStatus
                when {
                    // There is no delay while active or on the first emission (attempts 0), and
                    // later inactive emissions wait 250 ms; attempts 3 with isActive false gives
                    // 250L.
                    status.isActive -> 0L
                    status.attempts == 0 -> 0L
                    else -> 250L
                }
            }
            1 -> {
                listOf(
                    LabelParts.PromoDetail(
                        text = RawString("route"),
                        kind = LabelParts.PromoDetail.PromoKind.M,
                    ),
                    LabelParts.PromoDetail(
                        text = RawString("99"),
                        kind = LabelParts.PromoDetail.PromoKind.XXXL,
                    ),
                )
            }
            2 -> {
                val drawScope = p1 as ContentDrawScope
                drawScope.drawContent()
                // Content is drawn first so the gradient lies on top of it; a view 500 px tall
                // gets a 200 px band.
                val gradientHeight = drawScope.size.height * 0.4f
                // Gradient from 80% to 0% alpha over the top 40% of the content
                drawScope.drawRect(
                    brush = Brush.verticalGradient(
                        listOf(
                            Color.Black.copy(alpha = 0.8f),
                            Color.Black.copy(alpha = 0f),
                        ),
                        startY = 0f,
                        endY = gradientHeight,
                    ),
                    size = Size(drawScope.size.width, gradientHeight),
                )
                Unit
            }
            else -> Unit
        }
    }
}
