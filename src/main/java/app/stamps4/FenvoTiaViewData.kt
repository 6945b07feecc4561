/*
 * Holds a title and a list of campaign product rows for display; each row carries a tag banner
 * chosen from its points cost when none is passed.
 */
package app.stamps4

import com.eldevex.albertheijn.R

import app.label.text.ResourceString
import app.label.text.UiText
import app.pricing2.PriceDisplay
import app.pricing2.PriceOriginalViewData
import image.source.ImageSource
import promo.Banner

data class FenvoTiaViewData(
    val titleViewDataString: UiText,
    val productViewData: List<CampaignProductViewData>,
) {
    /**
     * landaRoViewData is derived from pointsToRedeem unless passed explicitly, so copies keep
     * the old tag after pointsToRedeem changes.
     */
    data class CampaignProductViewData(
        val id: Int,
        val title: String,
        val imageViewData: ImageSource,
        val pointsToRedeem: Int,
        val originalViewData: PriceOriginalViewData?,
        val priceViewData: PriceDisplay,
        val brand: String?,
        val availabilityStatus: UiText,
        val landaRoViewData: Banner = Banner.BonusBody(
            content = if (pointsToRedeem > 0) {
                /**
                 * Any positive cost, say 5 points, selects the card-points tag text.
                 */
                ResourceString(R.string.bonus_campaign_tag_card_points, null)
            } else {
                // Zero or negative points select the free-product tag text.
                ResourceString(R.string.bonus_campaign_tag_free_product, null)
            },
        ),
    )
}
