/*
 * Starts the points card preliminary checks from the intent factory's destination intent and
 * drives the member error fixer fragment they show through fragment results. startChecks pauses
 * frame callbacks, sets the activity up, idles the looper and requires the fixer in the content
 * container. After errorsFixed, the activity's result code and intent go to a navigator built with
 * every feature flag on, which must add one fragment with the donations deeplink. After
 * requestClosePage, the activity finishes with RESULT_CANCELED.
 */
package nl.ah.appie.quatetec.preliminary.checks

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.test.core.app.ApplicationProvider
import airmilesnav.FendatiaDestination
import app.campaign2.IsFeatureFlagEnabledUseCase
import app.flow2.DeeplinkType
import app.fragment.insets.FragmentInsetsListener
import app.hilt5.MemberErrorFixerFragment
import app.navigation.launchers.MilesNavigator
import app.navigation8.DefaultIntentFactory
import app.region.DeviceRegionSelector
import app.region.FeatureRegionMap
import app.region.HasRegionFeatureUseCase
import app.region.RegionPreferences
import app.region.RegionRepository
import app.remoteconfig.FeatureFlag
import app.remoteconfig.FeatureFlagRepository
import com.eldevex.albertheijn.R
import fendatia.FendatiaFragment
import nl.ah.appie.app.AppieApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper

/**
 * The points card's checks as MilesNavigator starts them (the intent factory's destination intent): a member without a
 * bonus card gets the member error fixer; fixed, the start intent goes back and the navigator opens its destination;
 * the fixer's close ends the checks unpassed.
 */
@RunWith(RobolectricTestRunner::class)
class QuateTecPreliminaryChecksActivityTest {

    private val app = ApplicationProvider.getApplicationContext<AppieApplication>()

    private fun startChecks(): QuateTecPreliminaryChecksActivity {
        // Frames wait for the clock, so the fixer's loading animation does not keep the looper busy.
        ShadowChoreographer.setPaused(true)
        val intent = DefaultIntentFactory(app).createMilesDestinationIntent(FendatiaDestination.DONATION)
        val activity = Robolectric.buildActivity(QuateTecPreliminaryChecksActivity::class.java, intent).setup().get()
        // Runs pending main-thread work so the fixer is attached before the check below.
        ShadowLooper.idleMainLooper()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.content) is MemberErrorFixerFragment)
        return activity
    }

    @Test
    fun fixedChecksHandTheDestinationToTheNavigator() {
        val activity = startChecks()
        // errorsFixed is the fixer's success key. The empty bundle carries no data, only the
        // signal.
        activity.supportFragmentManager.setFragmentResult("errorsFixed", bundleOf())
        ShadowLooper.idleMainLooper()

        // Fragments the navigator adds are caught through the insets listener's callback, which
        // the test implements.
        val added = mutableListOf<Fragment>()
        // Every flag reads as enabled, so no flag check in the navigator or the fragment factory
        // holds back the destination.
        val flags = object : FeatureFlagRepository {
            override fun isFeatureEnabled(flag: FeatureFlag) = true
            override suspend fun fetchRemoteFeatureFlags() = true
            override val remoteConfigReady = MutableLiveData<Boolean>()
        }
        // The navigator gets the result code and intent exactly as the activity set them, so its
        // choice rests only on what the checks returned.
        MilesNavigator(
            DefaultIntentFactory(app), tabs.FragmentFactory(IsFeatureFlagEnabledUseCase(flags)),
            object : FragmentInsetsListener { override fun onChildFragmentAdded(fragment: Fragment) { added += fragment } },
            IsFeatureFlagEnabledUseCase(flags), HasRegionFeatureUseCase(FeatureRegionMap(RegionRepository(DeviceRegionSelector(app), RegionPreferences(app)))),
        ).handleActivityResult(ActivityResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent))

        assertTrue(activity.isFinishing)
        // single() requires exactly one added fragment, and the cast requires it to be the
        // donation screen.
        val fendatia = added.single() as FendatiaFragment
        assertEquals(DeeplinkType.FENDATIA_DONATIONS, fendatia.requireArguments().getSerializable("deeplink_arg"))
    }

    @Test
    fun closingTheFixerCancelsTheChecks() {
        val activity = startChecks()
        // No fixed result comes before this close request, so the activity must finish with
        // RESULT_CANCELED.
        activity.supportFragmentManager.setFragmentResult("requestClosePage", bundleOf())
        ShadowLooper.idleMainLooper()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
