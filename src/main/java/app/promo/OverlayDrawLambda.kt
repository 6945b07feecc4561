/*
 * Draw callback that paints content, then covers the whole area with OverlayColor when showOverlay
 * is true.
 */
package app.promo

import androidx.compose.ui.graphics.drawscope.ContentDrawScope

class OverlayDrawLambda(
    val showOverlay: Boolean
) : (ContentDrawScope) -> Unit {
    override fun invoke(
        drawScope: ContentDrawScope
    ) {
        drawScope.drawContent()
        if (showOverlay) {
            drawScope.drawRect(color = OverlayColor)
        }
    }
}
