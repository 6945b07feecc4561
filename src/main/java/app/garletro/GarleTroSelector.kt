/*
 * Chooses which dialog fragment to show for the GarleTro bottom-sheet experiment, then shows it.
 * Users outside the campaign get OptionsDialogFragment. Users inside it have a visit counted in
 * the background, and then variantOne users get OptionsDialogFragment while all other users get
 * GarleTroBottomSheet.
 */
package app.garletro

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.campaign2.CountCampaignVisitUseCaseImpl
import app.campaign2.IsCampaignAssignedUseCase
import app.campaign2.IsVariationGroupAssignedUseCase
import app.dialog3.showIfNotShown as showFragment
import app.experiment.variation.ExperimentRegistry
import app.hilt4.OptionsDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import garletro.selector.GarleTroBottomSheet

class GarleTroSelector(
    private val countCampaignVisitUseCase: CountCampaignVisitUseCaseImpl,
    private val isUserPartOfCampaignUseCase: IsCampaignAssignedUseCase,
    private val isVariationGroupAssignedUseCase: IsVariationGroupAssignedUseCase,
    private val scope: CoroutineScope,
) {

    fun showDialog(fragmentManager: FragmentManager) {
        val fragment: DialogFragment = if (isUserPartOfCampaignUseCase(ExperimentRegistry.GarleTroBottomSheet)) {
            // The visit count is launched on the injected scope and not awaited, so the dialog is
            // shown without waiting for it. Only campaign members are counted.
            scope.launch {
                countCampaignVisitUseCase(ExperimentRegistry.GarleTroBottomSheet)
            }
            if (isVariationGroupAssignedUseCase(ExperimentRegistry.GarleTroBottomSheet.variantOne)) {
                OptionsDialogFragment()
            } else {
                GarleTroBottomSheet()
            }
        } else {
            OptionsDialogFragment()
        }

        // Both fragment types are shown under the same TAG, whichever branch chose them.
        fragment.showFragment(fragmentManager, TAG)
    }

    private companion object {
        private const val TAG = "GarleTroSelector"
    }
}
