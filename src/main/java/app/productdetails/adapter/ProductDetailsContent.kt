/*
 * Lays out one recipe lane through CartItemsContent at full width with a minimum height of 308 dp.
 * It wraps the holder's callbacks in listener objects and passes them with the lane. Horizontal
 * padding from the theme spacing is added only on large screens.
 */
package app.productdetails.adapter

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.callbacks2.CallbackAdapter
import app.cart.ui2.CartItemsContent
import app.recipe2.RecipesLaneViewData
import app.windowsize.ScreenSize
import app.ui.theme3.ThemeLocals

private class ProductDetailsContent(
    val lane: RecipesLaneViewData,
    val viewHolder: LaneViewHolder,
    val boundsHolder: ScreenSize
) {
    @Composable
    operator fun invoke() {
        val columnSize = ThemeLocals.spacings.current.value()
        // Keyed on isLarge and spacing, so the padding is recomputed when either of them changes.
        val paddingValues = remember(boundsHolder.isLarge, columnSize) { if (boundsHolder.isLarge) PaddingValues(horizontal = columnSize.dp) else PaddingValues() }
        // With isLarge true and a spacing value of 16, the lane is inset 16 dp left and right;
        // otherwise PaddingValues() adds none.
        val modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 308.dp)
            .padding(paddingValues = paddingValues)
        // Listeners are remembered per holder, so recomposition reuses the same instances; the
        // show-all listener is also keyed on lane because it captures it.
        val itemShownListener = remember(viewHolder) { LaneItemShownListener(viewHolder) }
        val itemClickListener = remember(viewHolder) { LaneItemClickListener(viewHolder) }
        val showAllListener = remember(viewHolder, lane) {
            LaneShowAllListener(
                viewHolder,
                lane
            )
        }
        val callbackAdapter = remember(viewHolder) { CallbackAdapter(viewHolder, 1) }
        // Not keyed, so one instance lasts for the life of this composition.
        val cityOptionsMapper = remember { CityOptionsMapper(0) }
        CartItemsContent(
            modifier,
            lane,
            itemShownListener,
            itemClickListener,
            showAllListener,
            callbackAdapter,
            cityOptionsMapper
        )
    }
}
