/*
 * Checks the banner tag that CampaignProductViewData derives from its points to redeem: a nonzero
 * amount gives the card-points tag, and zero gives the free-product tag.
 */
package app.stamps4

import app.label.text.RawString
import app.label.text.ResourceString
import app.pricing2.PriceDisplay
import com.eldevex.albertheijn.R
import image.source.ImageSource
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test
import promo.Banner

class FenvoTiaViewDataTest {

    /**
     * Only the points vary between the products, so the tag depends on them alone.
     */
    private fun product(points: Int) = FenvoTiaViewData.CampaignProductViewData(
        id = 1,
        title = "Pan",
        imageViewData = ImageSource.Url("https://example.com/p.png"),
        pointsToRedeem = points,
        originalViewData = null,
        priceViewData = PriceDisplay(BigDecimal("9.99")),
        brand = null,
        availabilityStatus = RawString(""),
    )

    @Test
    fun tagReadsCardPointsWhenPointsAreNeededAndFreeProductOtherwise() {
        // With 2 points, the tag is the card-points string.
        assertEquals(
            Banner.BonusBody(ResourceString(R.string.bonus_campaign_tag_card_points, null)),
            product(points = 2).landaRoViewData,
        )
        // With 0 points, the tag is the free-product string.
        assertEquals(
            Banner.BonusBody(ResourceString(R.string.bonus_campaign_tag_free_product, null)),
            product(points = 0).landaRoViewData,
        )
    }
}
