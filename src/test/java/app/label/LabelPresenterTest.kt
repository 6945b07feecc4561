/*
 * Checks which Banner LabelPresenter.create returns for a product, with every feature flag off. A
 * product without a bonus mechanism gets no banner, and each mechanism form below maps to its own
 * Banner type.
 */
package app.label

import androidx.lifecycle.MutableLiveData
import app.checkout7.Product2
import app.label.text.RawString
import app.remoteconfig.FeatureFlag
import app.remoteconfig.FeatureFlagRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import promo.Banner

/** A product card's promotion banner: made from the product's bonus mechanism by the label mapper's forms. */
@RunWith(RobolectricTestRunner::class)
class LabelPresenterTest {

    private val presenter = LabelPresenter(object : FeatureFlagRepository {
        override fun isFeatureEnabled(flag: FeatureFlag) = false
        override suspend fun fetchRemoteFeatureFlags() = true
        override val remoteConfigReady = MutableLiveData(true)
    })

    @Test
    fun bannerFollowsTheMechanism() {
        // With just the id set the product has no mechanism, so create returns null.
        assertNull(presenter.create(Product2(webshopId = 1)))
        assertEquals(
            Banner.BonusWithAhFilledHeader(RawString("2 stapelen"), RawString("10% extra")),
            presenter.create(Product2(bonusMechanism = "2 stapelen 10% extra", isStapelBonus = true)),
        )
        // Unlike the receipt section, the Fenda Tia banner joins amount and miles into one text:
        // 1.50 + 25 miles.
        assertEquals(
            Banner.FendaTiaBody(RawString("1.50 + 25 miles")),
            presenter.create(Product2(bonusMechanism = "Betaal of 1.50 en 25 miles", isBonus = true)),
        )
        // The ETOS shop type picks the Etos body and keeps the mechanism text whole.
        assertEquals(
            Banner.EtosBody(RawString("1+1 gratis")),
            presenter.create(Product2(bonusMechanism = "1+1 gratis", shopType = Product2.ShopType.ETOS)),
        )
    }
}
