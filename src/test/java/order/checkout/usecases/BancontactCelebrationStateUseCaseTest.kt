/*
 * Builds the Bancontact celebration use case over real preference, region and availability
 * objects. The region is set to Belgium, and a flag repository enables only the Bancontact
 * checkout flag. The use case is called twice in order, first with true and then with false. The
 * first call opens the Bancontact Information step, and the second opens the order overview with
 * the back stack cleared.
 */
package order.checkout.usecases

import androidx.lifecycle.MutableLiveData
import androidx.test.core.app.ApplicationProvider
import app.campaign2.IsFeatureFlagEnabledUseCase
import app.featureflags.FeatureFlag
import app.payment.PaymentTooltipStore
import app.payment.checkout.BancontactAvailabilityChecker
import app.preferences2.AppPreferences
import app.region.DeviceRegionSelector
import app.region.Region
import app.region.RegionPreferences
import app.region.RegionRepository
import app.remoteconfig.FeatureFlagRepository
import checkout2.CheckOutAction
import checkout2.CheckOutEvent
import checkout2.PaymentBrand
import nl.ah.appie.app.AppieApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import region.IsDutchRegionUseCase

/** Where Bancontact can be paid with, the checkout shows its celebration step once; after that, the order overview. */
@RunWith(RobolectricTestRunner::class)
class BancontactCelebrationStateUseCaseTest {
    private val app = ApplicationProvider.getApplicationContext<AppieApplication>()
    private val prefs = PaymentTooltipStore(AppPreferences(app))
    /**
     * Setting Belgium makes the Dutch-region check inside the availability checker answer for a
     * non-Dutch region.
     */
    private val regions = RegionRepository(DeviceRegionSelector(app), RegionPreferences(app)).apply { setRegion(Region.BELGIUM) }
    private val flags = object : FeatureFlagRepository {
        // Only the Bancontact checkout flag reports enabled, and every other flag is off.
        override fun isFeatureEnabled(flag: app.remoteconfig.FeatureFlag) = flag == FeatureFlag.BANCONTACT_PAYMENT_CHECKOUT
        override suspend fun fetchRemoteFeatureFlags() = true
        // Remote config reports ready at once, so nothing waits on a fetch.
        override val remoteConfigReady = MutableLiveData(true)
    }
    /**
     * The same tooltip store goes to both the use case and the availability wrapper, so each sees
     * what the other stores.
     */
    private val useCase = BancontactCelebrationStateUseCase(prefs, BancontactAvailability(prefs,
        BancontactAvailabilityChecker(IsDutchRegionUseCase(regions), IsFeatureFlagEnabledUseCase(flags))))

    @Test
    fun theCelebrationOpensOnceThenTheOrderOverview() {
        assertEquals(CheckOutAction.OpenStep(CheckOutEvent.Information(PaymentBrand.BANCONTACT, true), false, false),
            useCase.resolveBancontactCelebration(true))
        // Only clearBackStack is named here, so the remaining OpenStep arguments take the
        // constructor's defaults.
        assertEquals(CheckOutAction.OpenStep(CheckOutEvent.OrderOverview(false), clearBackStack = true),
            useCase.resolveBancontactCelebration(false))
    }
}
