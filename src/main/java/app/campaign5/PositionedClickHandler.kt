package app.campaign5

import app.stamps4.CampaignProductActionData
import app.swipe.ItemRelativePosition

/**
 * Used as a (productId, position) callback and adds the lane's title, as the product list name, to every click it reports.
 */
class PositionedClickHandler(
    private val campaignId: String,
    private val onClick: (CampaignProductActionData) -> Unit,
) : (Int, ItemRelativePosition) -> Unit {

    override fun invoke(
        productId: Int,
        position: ItemRelativePosition,
    ) {
        CampaignProductActionData(
            productId = productId,
            position = position,
            productListName = campaignId
        ).run(onClick)
    }
}
