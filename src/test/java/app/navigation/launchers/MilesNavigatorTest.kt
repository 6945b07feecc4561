/*
 * A MilesNavigator is built from dynamic proxies and small objects. The fragment navigator proxy
 * records each destination it is asked to open and returns a plain Fragment. The insets listener
 * records each added fragment, and the flag repository gives every flag one fixed answer. The
 * region is set to the Netherlands before the region feature check is built. The test then feeds
 * activity results to the navigator and compares what was opened and added.
 */
package app.navigation.launchers

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.test.core.app.ApplicationProvider
import airmilesnav.FendatiaDestination
import app.campaign2.IsFeatureFlagEnabledUseCase
import app.fragment.insets.FragmentInsetsListener
import app.navigation8.IntentFactory
import app.region.DeviceRegionSelector
import app.region.FeatureRegionMap
import app.region.HasRegionFeatureUseCase
import app.region.Region
import app.region.RegionPreferences
import app.region.RegionRepository
import app.remoteconfig.FeatureFlag
import app.remoteconfig.FeatureFlagRepository
import java.lang.reflect.Proxy
import navigation.FragmentNavigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Miles flow's result, as the tab shell hands it back: which Miles screen goes on the tab. */
@RunWith(RobolectricTestRunner::class)
class MilesNavigatorTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val opened = mutableListOf<FendatiaDestination>()
    private val added = mutableListOf<Fragment>()

    private fun navigator(donationsOn: Boolean): MilesNavigator {
        // The check fails on any call other than fendatia, so the navigator may use only that
        // method of FragmentNavigator.
        val fragments = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FragmentNavigator::class.java)) { _, method, args ->
            check(method.name == "fendatia") { "unexpected ${method.name}" }
            opened += args[0] as FendatiaDestination
            Fragment()
        } as FragmentNavigator
        val flags = object : FeatureFlagRepository {
            // Every flag gets the same answer, so donationsOn also sets any other flag the
            // navigator checks.
            override fun isFeatureEnabled(flag: FeatureFlag) = donationsOn
            override suspend fun fetchRemoteFeatureFlags() = true
            override val remoteConfigReady = MutableLiveData(true)
        }
        val regions = RegionRepository(DeviceRegionSelector(app), RegionPreferences(app)).apply { setRegion(Region.NETHERLANDS) }
        // Each IntentFactory call returns a new empty Intent.
        val intents = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IntentFactory::class.java)) { _, _, _ -> Intent() } as IntentFactory
        return MilesNavigator(intents, fragments, object : FragmentInsetsListener {
            override fun onChildFragmentAdded(fragment: Fragment) { added += fragment }
        }, IsFeatureFlagEnabledUseCase(flags), HasRegionFeatureUseCase(FeatureRegionMap(regions)))
    }

    /**
     * A null destination gives a result with no data; otherwise the destination's ordinal is put
     * in the quateTecDestination extra.
     */
    private fun result(code: Int, destination: FendatiaDestination?) =
        ActivityResult(code, destination?.let { Intent().putExtra("quateTecDestination", it.ordinal) })

    @Test
    fun okResultOpensItsDestinationAndDonationsOnlyWhenTheirFlagIsOn() {
        navigator(donationsOn = false).run {
            handleActivityResult(result(Activity.RESULT_CANCELED, FendatiaDestination.OVERVIEW))
            handleActivityResult(result(Activity.RESULT_OK, FendatiaDestination.DONATION))
            handleActivityResult(result(Activity.RESULT_OK, null))
        }
        // This second navigator has its flag on and gets the same OK DONATION result that the
        // first navigator got with the flag off.
        navigator(donationsOn = true).handleActivityResult(result(Activity.RESULT_OK, FendatiaDestination.DONATION))

        // From the first navigator's three results only OVERVIEW opens, once, and DONATION never
        // does; DONATION opens only on the navigator whose flag is on.
        assertEquals(listOf(FendatiaDestination.OVERVIEW, FendatiaDestination.DONATION), opened)
        // Two fragments are added, one per opened destination.
        assertEquals(2, added.size)
    }
}
