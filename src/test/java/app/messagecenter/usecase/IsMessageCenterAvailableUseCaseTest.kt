/*
 * Wires the real region repository and feature-region map to a fake flag source in which only
 * MESSAGE_CENTER_BE is on, then checks IsMessageCenterAvailableUseCase. With the Netherlands
 * selected the use case reports false. After the same repository is switched to Belgium it reports
 * true. The region changes between calls on one use-case instance, so each call reads the region
 * that is current at the time of the call.
 */
package app.messagecenter.usecase

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.test.core.app.ApplicationProvider
import app.campaign2.IsFeatureFlagEnabledUseCase
import app.featureflags.FeatureFlag as FeatureFlagEnum
import app.region.DeviceRegionSelector
import app.region.FeatureRegionMap
import app.region.HasRegionFeatureUseCase
import app.region.Region
import app.region.RegionPreferences
import app.region.RegionRepository
import app.remoteconfig.FeatureFlag
import app.remoteconfig.FeatureFlagRepository
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The message-center route of the tab screen opens only where the current region's own flag is on. */
@RunWith(RobolectricTestRunner::class)
class IsMessageCenterAvailableUseCaseTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun onlyTheCurrentRegionsFlagCounts() {
        val regions = RegionRepository(DeviceRegionSelector(app), RegionPreferences(app))
        val flags =
            object : FeatureFlagRepository {
                // Every flag other than MESSAGE_CENTER_BE reads as off, so a true result can only
                // come from the Belgian flag.
                override fun isFeatureEnabled(flag: FeatureFlag) = flag == FeatureFlagEnum.MESSAGE_CENTER_BE
                override suspend fun fetchRemoteFeatureFlags() = true
                // Remote config is reported ready from the start, so the test does not wait for a
                // fetch.
                override val remoteConfigReady = MutableLiveData(true)
            }
        val isAvailable =
            IsMessageCenterAvailableUseCase(HasRegionFeatureUseCase(FeatureRegionMap(regions)), IsFeatureFlagEnabledUseCase(flags))

        regions.setRegion(Region.NETHERLANDS)
        assertFalse(isAvailable())

        regions.setRegion(Region.BELGIUM)
        assertTrue(isAvailable())
    }
}
