/*
 * Feeds products and discount label models through LabelMapper and compares the ReceiptSection it
 * returns, so a change to the mechanism parsing shows up as a changed section or detail list.
 * create picks the section from the product's flags and bonusMechanism text. countValueLabel
 * builds one from a label's count and price for a given LabelType. plainMechanismLabel maps a bare
 * mechanism string. Each PromoDetail pairs the text shown with a PromoKind.
 */
package app.label

import androidx.lifecycle.MutableLiveData
import app.checkout7.Product2
import app.checkout7.XForPriceDiscountLabelModel
import app.label.AbstractLabelMapper.LabelType
import app.label.api.LabelParts.PromoDetail
import app.label.api.LabelParts.PromoDetail.PromoKind
import app.label.format.formatDecimal
import app.label.text.RawString
import app.label.text.ResourceString
import app.receipt.section.ReceiptSection
import app.remoteconfig.FeatureFlag
import app.remoteconfig.FeatureFlagRepository
import com.eldevex.albertheijn.R
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A promotion as a receipt section: from the bonus mechanism text, or from a discount label model. */
@RunWith(RobolectricTestRunner::class)
class LabelMapperTest {

    /**
     * Every feature flag reads as off and remote config as ready, so the mapper runs with no flag
     * switched on.
     */
    private val mapper = LabelMapper(object : FeatureFlagRepository {
        override fun isFeatureEnabled(flag: FeatureFlag) = false
        override suspend fun fetchRemoteFeatureFlags() = true
        override val remoteConfigReady = MutableLiveData(true)
    })

    @Test
    fun sectionFollowsTheMechanism() {
        // The Fenda Tia form is split into the amount, 1.50, and the miles part, 25 miles with a
        // leading plus.
        assertEquals(
            ReceiptSection.FendaTia(listOf(PromoDetail(RawString("1.50"), PromoKind.XXXL), PromoDetail(RawString("+ 25 miles"), PromoKind.S))),
            mapper.create(Product2(bonusMechanism = "Betaal of 1.50 en 25 miles", isBonus = true)),
        )
        // A stapel bonus keeps the leading count phrase as the header and hands the rest, 10%
        // korting, to PromotionMatcher.
        assertEquals(
            ReceiptSection.BonusWithAhAngledHeader(RawString("2 stapelen"), PromotionMatcher.findPromotions("10% korting")),
            mapper.create(Product2(bonusMechanism = "2 stapelen 10% korting", isStapelBonus = true)),
        )
    }

    @Test
    fun labelModelNeedsItsFieldsAndATypeWithASection() {
        val label = XForPriceDiscountLabelModel("3 voor 5 euro", 3, BigDecimal("5"))
        // With both count and price set, the count 3 fills the plural resource and the price 5 is
        // formatted on its own.
        assertEquals(
            ReceiptSection.Ah(listOf(
                PromoDetail(ResourceString(R.string.discount_five_for_a_price_int, listOf(3)), PromoKind.M),
                PromoDetail(RawString(BigDecimal("5").formatDecimal(true)), PromoKind.XXXL),
            )),
            mapper.countValueLabel(label, LabelType.Ah),
        )
        // Without a price the model falls back to a Bonus section that shows the label's own text.
        assertEquals(
            ReceiptSection.Bonus(listOf(PromoDetail(RawString("3 voor 5 euro"), PromoKind.M))),
            mapper.countValueLabel(label.copy(price = null), LabelType.Ah),
        )
        // ScratchCard gives null here even though every field of the label is set.
        assertNull(mapper.countValueLabel(label, LabelType.ScratchCard))
    }

    @Test
    fun specificMechanismsKeepTheirWholeNumbersAndMessage() {
        // Only the number in front of e gratis is kept.
        assertEquals(
            ReceiptSection.Bonus(listOf(PromoDetail(RawString("10"), PromoKind.XXL))),
            mapper.plainMechanismLabel("10e gratis"),
        )
        assertEquals(
            ReceiptSection.Bonus(listOf(PromoDetail(RawString("15% korting per 3 stuks"), PromoKind.XXL))),
            mapper.plainMechanismLabel("15% korting per 3 stuks"),
        )
    }
}
