/*
 * Base class for drawable content. draw() brings the requested alpha, colour filter and layout
 * direction up to date, narrows the draw area to the given size, and calls the subclass's onDraw.
 * A subclass that handles alpha or colour filter itself returns true from the hook. Otherwise the
 * base keeps a lazily created paint and draws through an offscreen layer. The last applied values
 * are cached, so the hooks run only when a value changes.
 */
package app.graphics
import androidx.compose.ui.graphics.drawscope.DrawScope as ComposeDrawScope

import androidx.compose.ui.unit.LayoutDirection
import U0.BoundsFactory
import androidx.compose.ui.geometry.Offset
import U0.PointOffset
import X0.DrawScope
import app.serialization.OffsetPacker
import platform.bridge.ActionRowFactory
import platform.bridge.BelvaTraDetailsViewModel
import platform.bridge.ListViewModel

abstract class Painter {

    private var alpha = 1f

    private var colorFilter: ActionRowFactory? = null

    /**
     * Created on first need and reused across draws.
     */
    private var paint: ListViewModel? = null

    /**
     * True when the fallback paint carries an alpha or filter that needs saveLayer.
     */
    private var useLayer = false

    private var layoutDirection = LayoutDirection.Ltr

    protected abstract fun getIntrinsicSize(): Long

    protected abstract fun onDraw(drawScope: DrawScope)

    protected open fun applyAlpha(alpha: Float): Boolean {
        return false
    }

    protected open fun applyColorFilter(colorFilter: ActionRowFactory?): Boolean {
        return false
    }

    protected open fun applyLayoutDirection(layoutDirection: LayoutDirection) {
    }

    fun draw(
        drawScope: DrawScope,
        size: Long,
        alpha: Float,
        colorFilter: ActionRowFactory?
    ) {
        if (this.alpha != alpha) {
            if (!applyAlpha(alpha)) {
                // Full opacity needs no layer, so only an existing paint is reset.
                if (alpha == 1.0f) {
                    paint?.setAlpha(alpha)
                    useLayer = false
                } else {
                    val paint = paint
                        ?: BelvaTraDetailsViewModel.create()
                            .also { paint = it }
                    paint.setAlpha(alpha)
                    useLayer = true
                }
            }
            this.alpha = alpha
        }
        if (this.colorFilter != colorFilter) {
            if (!applyColorFilter(colorFilter)) {
                if (colorFilter == null) {
                    paint?.setColorFilter(null as ActionRowFactory?)
                    useLayer = false
                } else {
                    val paint = paint
                        ?: BelvaTraDetailsViewModel.create()
                            .also { paint = it }
                    paint.setColorFilter(colorFilter)
                    useLayer = true
                }
            }
            this.colorFilter = colorFilter
        }
        val layoutDirection = drawScope.layoutDirection
        if (this.layoutDirection != layoutDirection) {
            applyLayoutDirection(layoutDirection)
            this.layoutDirection = layoutDirection
        }
        // Example: a 200 by 100 scope drawing at size 150 by 80 insets 50 from the right and 20
        // from the bottom, and the origin stays where it was.
        val widthDiff = Offset.width(
            drawScope.size()
        ) - Offset.width(
            size
        )
        val heightDiff = Offset.height(
            drawScope.size()
        ) - Offset.height(
            size
        )
        drawScope.drawContext().transform.inset(
            0.0f,
            0.0f,
            widthDiff,
            heightDiff
        )
        // Nothing is drawn for zero alpha or an empty size, but the inset is still undone below.
        if (alpha > 0.0f && Offset.width(size) > 0.0f && Offset.height(
                size
            ) > 0.0f
        ) {
            if (useLayer) {
                val bounds = BoundsFactory.create(
                    PointOffset.ZERO,
                    OffsetPacker.packOffset(
                        Offset.width(size),
                        Offset.height(size)
                    )
                )
                val canvas = drawScope.drawContext().canvas
                val paint = paint
                    ?: BelvaTraDetailsViewModel.create()
                        .also { paint = it }
                // restore runs in finally, so the layer is popped even if onDraw throws.
                try {
                    canvas.saveLayer(
                        bounds,
                        paint
                    )
                    onDraw(drawScope)
                } finally {
                    canvas.restore()
                }
            } else {
                onDraw(drawScope)
            }
        }
        // Reverses the earlier inset so that later drawing in the same scope sees its full size
        // again.
        drawScope.drawContext()
            .transform
            .inset(
                -0.0f,
                -0.0f,
                -widthDiff,
                -heightDiff
            )
    }
}
