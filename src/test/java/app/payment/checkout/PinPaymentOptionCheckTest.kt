/*
 * Builds the PIN payment check and the PIN nudge from one Dutch-region use case and a flag
 * repository with both PIN flags on. It then switches the shared region repository between two
 * regions and checks both answers after each switch.
 */
package app.payment.checkout

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.test.core.app.ApplicationProvider
import app.campaign2.IsFeatureFlagEnabledUseCase
import app.featureflags.FeatureFlag as FeatureFlagEnum
import app.region.DeviceRegionSelector
import app.region.Region
import app.region.RegionPreferences
import app.region.RegionRepository
import app.remoteconfig.FeatureFlag
import app.remoteconfig.FeatureFlagRepository
import order.checkout.usecases.NudgePinEligibility
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import region.IsDutchRegionUseCase

/** The checkout's PIN rules: the removal and nudge flags count only in the Dutch region. */
@RunWith(RobolectricTestRunner::class)
class PinPaymentOptionCheckTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun pinFlagsCountOnlyInTheDutchRegion() {
        // No region is set here; setRegion below decides it before each pair of checks.
        val regions = RegionRepository(DeviceRegionSelector(app), RegionPreferences(app))
        val flags =
            object : FeatureFlagRepository {
                // Both flags are on, so any difference between the two regions comes from the
                // region alone.
                override fun isFeatureEnabled(flag: FeatureFlag) =
                    flag == FeatureFlagEnum.REMOVE_PIN_PAYMENT_OPTION || flag == FeatureFlagEnum.NUDGE_PIN_USER
                override suspend fun fetchRemoteFeatureFlags() = true
                override val remoteConfigReady = MutableLiveData(true)
            }
        val dutch = IsDutchRegionUseCase(regions)
        val pin = PinPaymentOptionCheck(dutch, IsFeatureFlagEnabledUseCase(flags))
        val nudge = NudgePinEligibility(dutch, IsFeatureFlagEnabledUseCase(flags))

        regions.setRegion(Region.NETHERLANDS)
        // In the Netherlands the removal flag hides the PIN option and the nudge is on.
        assertEquals(false to true, pin.shouldShowPinPaymentOption() to nudge.isEnabled())
        regions.setRegion(Region.BELGIUM)
        // In Belgium both flags are ignored: the option shows and the nudge is off.
        assertEquals(true to false, pin.shouldShowPinPaymentOption() to nudge.isEnabled())
    }
}
