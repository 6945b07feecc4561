/*
 * Renders each MostBoughtProductsLaneViewData item of a paging list as a FenvoTiaSection showing
 * the lane's title and products. The delegate holds no state of its own: the four product
 * callbacks and laneIndexProvider from the constructor are handed unchanged to the section. The
 * caller therefore decides what a product click, a plus or minus press and an impression do. The
 * lane index arrives as a function, not a fixed number.
 */
package productactions

import app.compose.internal.PagingItemAdapter
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import availability.IsBsiAvailable
import availability.IsPosAvailable
import cart.FenvoTiaSection
import app.design.utils.resources
import app.swipe.ItemRelativePosition
import app.model.basket.ProductCardViewData
import app.pbo.screen.MostBoughtProductsLaneViewData
import app.windowsize.ScreenSize
import app.ui.theme3.ThemeLocals
import kotlin.Unit

class FenvoTiaDelegate(
    val laneIndexProvider: () -> Int,
    val onProductClicked: (impression: ItemRelativePosition, product: ProductCardViewData) -> Unit,
    val onPlusClicked: (impression: ItemRelativePosition, product: ProductCardViewData) -> Unit,
    val onMinusClicked: (impression: ItemRelativePosition, product: ProductCardViewData) -> Unit,
    val onImpression: (impression: ItemRelativePosition, product: ProductCardViewData) -> Unit,
) : PagingItemAdapter<MostBoughtProductsLaneViewData>(
    itemType = MostBoughtProductsLaneViewData::class,
) {

    @Composable
    override fun renderItem(
        item: MostBoughtProductsLaneViewData,
        position: Int,
        screenSize: ScreenSize,
    ) {
        // The section gets top padding equal to the theme's section spacing, and showSeeAll is
        // false, so it is built without its see-all option.
        FenvoTiaSection(
            modifier = Modifier
                .padding(top = ThemeLocals.spacings.current.sectionSpacing()),
            title = item.title.resolve(resources()),
            products = item.products,
            laneIndexProvider = laneIndexProvider,
            showSeeAll = false,
            onProductClicked = onProductClicked,
            onPlusClicked = onPlusClicked,
            onMinusClicked = onMinusClicked,
            isPosAvailable = remember { IsPosAvailable(3) },
            isBsiAvailable = remember { IsBsiAvailable(3) },
            onImpression = onImpression,
        )
    }
}
