/*
 * Sizes a bonus-group card from ResponsiveSizes and hands it to ClickableItem, which draws the
 * card and passes the card's view data to onClicked when tapped.
 */
package app.ui.card2

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.model.bonus.BonusGroupCardViewData
import app.product.ResponsiveSizes

@Composable
public fun ItemCard(modifier: Modifier, viewData: BonusGroupCardViewData, onClicked: ((BonusGroupCardViewData) -> Unit)) {
    // The height passed here sizes only the image area inside ItemBody; the card's own width and
    // height come from the modifier chain built below.
    ClickableItem(
        height = ResponsiveSizes.getItemHeight(),
        modifier = ResponsiveSizes.withPadding(modifier)
            .height(ResponsiveSizes.getCardHeight(viewData.overlay))
            .width(ResponsiveSizes.getBannerHeight()),
        viewData = viewData,
        onClicked = onClicked,
    )
}
