/*
 * Packs five one-argument Compose callbacks into one class: a fading shadow draw, a content
 * description setter, a gallery page-change dispatch, a placement at the origin and a width
 * recorder. Both captured and the argument are cast unchecked by index, so each index must be
 * built with the matching captured type and receiver, or the cast throws.
 */
package app.checkout

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import ui.event.GalleryEvent

// Several small lambdas share this class; index selects which body runs.
class DispatchingLambda(val captured: Any, val index: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (index) {
            0 -> (p1 as DrawScope).let { drawScope ->
                val color = Color.Black
                val shadows = Brush.verticalGradient(listOf(color.copy(alpha = 0.1f), color.copy(alpha = 0.0f)))
                // The provider is read on every draw, so the shadow follows the current progress.
                val progress = (captured as () -> Float)()
                drawScope.drawRect(
                    brush = shadows,
                    alpha = if (!(progress <= 0.5f)) ((progress - 0.5f) * 2f) else {
                        0.0f
                    }
                )
            }
            1 -> (p1 as SemanticsPropertyReceiver).let { semanticsScope ->
                semanticsScope.contentDescription = captured as String
            }
            // Any index from 4 upward falls to the width branch below.
            2 -> (p1 as Int).let { page ->
                (captured as (GalleryEvent) -> Unit)(GalleryEvent.ZoomBottomSheetPageChangeEvent(page))
            }
            3 -> (p1 as Placeable.PlacementScope).let { placementScope ->
                with(placementScope) {
                    (captured as Placeable).place(0, 0)
                }
            }
            else -> (p1 as LayoutCoordinates).let { layoutCoordinates ->
                (captured as MutableIntState).intValue = layoutCoordinates.size.width
            }
        }
    }
}
