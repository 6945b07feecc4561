/*
 * Runs products through PromotionLabelMapper.create with every feature flag off and checks the
 * EntryPointLabel it returns, or just its badge type. The Fenda Tia and stapel bonus forms are
 * compared whole, while the digital scratch card is checked only for its badge.
 */
package app.label

import androidx.lifecycle.MutableLiveData
import app.checkout7.ActivationStatus
import app.checkout7.Product2
import app.label.text.RawString
import app.label.ui.EntryPointLabel
import app.label.ui.LaneBadgeType
import app.remoteconfig.FeatureFlag
import app.remoteconfig.FeatureFlagRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A product card's entry-point label: its text and badge style picked from the product's bonus mechanism. */
@RunWith(RobolectricTestRunner::class)
class PromotionLabelMapperTest {

    private val mapper = PromotionLabelMapper(object : FeatureFlagRepository {
        override fun isFeatureEnabled(flag: FeatureFlag) = false
        override suspend fun fetchRemoteFeatureFlags() = true
        override val remoteConfigReady = MutableLiveData(true)
    })

    @Test
    fun labelFollowsTheMechanism() {
        assertEquals(
            EntryPointLabel.FendaTiaLabel(RawString("1.50 + 25 miles")),
            mapper.create(Product2(bonusMechanism = "Betaal of 1.50 en 25 miles", isBonus = true)),
        )
        // A digital scratch card whose activation succeeded.
        val scratched = mapper.create(
            Product2(
                bonusMechanism = "25% korting",
                promotionType = Product2.PromotionType.DIGITAL_SCRATCH_CARD,
                activationStatus = ActivationStatus.ACTIVATION_SUCCESS,
            ),
        )
        // Once activated, the scratch card's label takes the Disabled badge.
        assertEquals(LaneBadgeType.Disabled, scratched?.type)
        // Here the stapel bonus keeps its whole mechanism text in a BonusLabel.
        assertEquals(
            EntryPointLabel.BonusLabel(RawString("2 stapelen koffie")),
            mapper.create(Product2(bonusMechanism = "2 stapelen koffie", isStapelBonus = true)),
        )
    }
}
