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
import app.launchers.api.MilesLauncher
import tabs.FragmentFactory
import app.navigation8.IntentFactory
import app.region.model.RegionFeature
import app.region.usecase.HasRegionFeatureUseCase
import app.tabs.AppFragmentFactory
import app.navigation8.IntentFactory as AppIntentFactory

/**
 * Opens the Miles flow and turns its activity result into the child fragment to show.
 */
class MilesNavigator(
    activityIntentFactory: AppIntentFactory,
    fragmentFactory: AppFragmentFactory,
    private val navigationController: FragmentInsetsListener,
    private val isFeatureFlagEnabledUseCase: IsFeatureFlagEnabledUseCase,
    private val hasRegionFeatureUseCase: HasRegionFeatureUseCase,
) : MilesLauncher {
    private val activityIntentFactory: IntentFactory = activityIntentFactory
    private val fragmentFactory: FragmentFactory = fragmentFactory

    /**
     * Only a RESULT_OK result navigates; a cancelled or failed result leaves the current screen
     * unchanged.
     */
    fun handleActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return

        // The destination arrives as an ordinal. With no result data, or when fromOrdinal yields
        // null for the stored value, OVERVIEW is used.
        val destination =
            result.data?.getIntExtra("quateTecDestination", UNDEFINED_DESTINATION_NUMBER_CODE)
                ?.let {
                    fromOrdinal(MilesDestination::class, it)
                }
                ?: MilesDestination.OVERVIEW

        when (destination) {
            MilesDestination.OVERVIEW -> navigationController.onChildFragmentAdded(fragmentFactory.createFendatiaFragment(destination = MilesDestination.OVERVIEW))
            // When the donations flag is off, a DONATION result adds no fragment at all rather
            // than falling back to OVERVIEW.
            MilesDestination.DONATION -> {
                if (isFeatureFlagEnabledUseCase.isEnabled(FeatureFlag.AH_MILES_DONATIONS)) {
                    navigationController.onChildFragmentAdded(
                        fragmentFactory.createFendatiaFragment(
                            destination = MilesDestination.DONATION,
                        ),
                    )
                }
            }
        }
    }

    /**
     * Does nothing unless the region has the AH_MILES feature. The launcher's result should be
     * routed to handleActivityResult.
     */
    fun launchMiles(
        quateTecChecksResult: ActivityResultLauncher<Intent>,
        destination: MilesDestination,
    ) {
        if (hasRegionFeatureUseCase.hasRegionFeature(RegionFeature.AH_MILES).not()) return
        val intent = activityIntentFactory.createFromLink(destination)
        quateTecChecksResult.launch(intent, null)
    }

    companion object {
        /**
         * Default for a missing extra. It is not a valid ordinal, so it goes through the same
         * fromOrdinal path as any other stored value.
         */
        private const val UNDEFINED_DESTINATION_NUMBER_CODE = -1
    }
}
