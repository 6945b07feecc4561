/*
 * Opens the miles activity and, when it returns, shows the matching fendatia fragment through the
 * insets listener. launchMiles builds a destination intent only when the region has the miles
 * feature. handleActivityResult turns the destination ordinal sent back into a destination and
 * picks the screen from it. The donation screen also needs its feature flag.
 */
package app.navigation.launchers

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import app.campaign2.IsFeatureFlagEnabledUseCase
import app.featureflags.FeatureFlag
import app.fragment.insets.FragmentInsetsListener
import app.helpers.fromOrdinal
import airmilesnav.FendatiaDestination as MilesDestination
import app.miles.MilesLauncher
import navigation.FragmentNavigator
import app.navigation8.IntentFactory
import app.region.FeatureFlag as RegionFeature
import app.region.HasRegionFeatureUseCase
import app.navigation8.IntentFactory as AppIntentFactory

class MilesNavigator(
    activityIntentFactory: AppIntentFactory,
    fragmentFactory: FragmentNavigator,
    private val navigationController: FragmentInsetsListener,
    private val isFeatureFlagEnabledUseCase: IsFeatureFlagEnabledUseCase,
    private val hasRegionFeatureUseCase: HasRegionFeatureUseCase,
) : MilesLauncher {
    private val activityIntentFactory: IntentFactory = activityIntentFactory
    private val fragmentFactory: FragmentNavigator = fragmentFactory

    override fun handleActivityResult(result: ActivityResult) {
        // Cancelled or failed results navigate nowhere.
        if (result.resultCode != Activity.RESULT_OK) return

        // A missing extra reaches fromOrdinal as -1; the elvis fallback to OVERVIEW applies when
        // the result has no intent or fromOrdinal yields null.
        val destination =
            result.data?.getIntExtra("quateTecDestination", UNDEFINED_DESTINATION_NUMBER_CODE)
                ?.let {
                    fromOrdinal(MilesDestination::class, it)
                }
                ?: MilesDestination.OVERVIEW

        when (destination) {
            MilesDestination.OVERVIEW -> navigationController.onChildFragmentAdded(fragmentFactory.fendatia(destination = MilesDestination.OVERVIEW))
            MilesDestination.DONATION -> {
                // With the donations flag off, a DONATION result adds no fragment at all.
                if (isFeatureFlagEnabledUseCase(FeatureFlag.AH_MILES_DONATIONS)) {
                    navigationController.onChildFragmentAdded(
                        fragmentFactory.fendatia(
                            destination = MilesDestination.DONATION,
                        ),
                    )
                }
            }
        }
    }

    /** As [launchMiles]. */
    fun launch(contextLauncher: ActivityResultLauncher<Intent>, destination: MilesDestination) = launchMiles(contextLauncher, destination)

    override fun launchMiles(
        contextLauncher: ActivityResultLauncher<Intent>,
        destination: MilesDestination,
    ) {
        // Without the regional miles feature nothing is launched, so this launch produces no
        // result for handleActivityResult.
        if (hasRegionFeatureUseCase(RegionFeature.AH_MILES).not()) return
        val intent = activityIntentFactory.createMilesDestinationIntent(destination)
        contextLauncher.launch(intent, null)
    }

    companion object {
        /**
         * Default read when the destination extra is absent; enum ordinals start at 0, so -1
         * matches none.
         */
        private const val UNDEFINED_DESTINATION_NUMBER_CODE = -1
    }
}
