/*
 * Builds a DisclaimerViewDataMapper over a real RegionRepository set to Belgium, wrapped in
 * IsDutchRegionUseCase. The OrderModeHelper is a proxy whose every call throws, so the test fails
 * if the Belgian path ever asks for the order mode. The CMS map holds only the Belgian prepay
 * title and body keys, which the mapper hands back as RawString values.
 */
package app.checkout.overview

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.checkout.payment.PaymentOption
import app.label.text.RawString
import app.region.DeviceRegionSelector
import app.region.Region
import app.region.RegionPreferences
import app.region.RegionRepository
import java.lang.reflect.Proxy
import ordermode.OrderModeHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import payment.model.PaymentMethod
import region.IsDutchRegionUseCase

/** In Belgium a prepaid (DCT) payment shows the CMS's prepay disclaimer; with no payment chosen there is none. */
@RunWith(RobolectricTestRunner::class)
class DisclaimerViewDataMapperTest {

    @Test
    fun belgianPrepayDisclaimerFromTheCms() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The region is set before the use case and mapper are built, so the first region check
        // already sees Belgium.
        val regions = RegionRepository(DeviceRegionSelector(app), RegionPreferences(app)).apply { setRegion(Region.BELGIUM) }
        // The Belgian rules never read the order type.
        val orderMode = Proxy.newProxyInstance(OrderModeHelper::class.java.classLoader, arrayOf(OrderModeHelper::class.java)) { _, _, _ -> error("unused") } as OrderModeHelper
        val mapper = DisclaimerViewDataMapper(orderMode, IsDutchRegionUseCase(regions))
        val cms = mapOf("check-out-disclaimer-prepay-Belgium-title" to "Title", "check-out-disclaimer-prepay-Belgium-body-html" to "Body")

        // The !! asserts that an iDEAL option with issuer 1 produces a disclaimer with these CMS
        // keys.
        val disclaimer = mapper.buildDisclaimer(PaymentOption.IDeal(1), cms)!!

        assertEquals(RawString("Title"), disclaimer.title)
        assertEquals(RawString("Body"), disclaimer.body)
        // NoPaymentSelected yields null even though it carries IDEAL and the same CMS keys are
        // present.
        assertNull(mapper.buildDisclaimer(PaymentOption.NoPaymentSelected(PaymentMethod.IDEAL), cms))
    }
}
