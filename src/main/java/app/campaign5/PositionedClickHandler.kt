package app.campaign5

import app.stamps4.CampaignProductActionData
import app.swipe.ItemRelativePosition

/**
 * Used as a (productId, position) callback and adds this campaign's id to every click it reports.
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
            campaignId = campaignId
        ).run(onClick)
    }
}
