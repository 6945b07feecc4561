/*
 * Turns the view model's stream of LoyaltyAction values into fragment navigation. collect launches
 * a coroutine in the given scope that passes each emitted action to StampDestinationHandler. The
 * handler closes the screen, shows the share-stamps bottom sheet in the fragment's child fragment
 * manager, or hands a stamp-transactions fragment to the fragment's navigationController. Any
 * other action throws IllegalStateException from inside the collecting coroutine.
 */
package app.velsario.overview

import app.helpers.dismissOrGoBack
import app.hilt.fragment.TransferStampsFragment
import app.hilt.fragments.StampTransactionsFragment
import velsario.LoyaltyAction
import android.os.Bundle
import androidx.core.os.bundleOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Collects and handles the destinations emitted by the overview view model.
 */
class CampaignStateCollector(
    private val viewModel: VelsaRioCampaignOverviewViewModel,
    private val fragment: VelsaRioCampaignOverviewFragment,
) {
    fun collect(scope: CoroutineScope) {
        // The returned Job is not kept, so collection lasts until the caller's scope is cancelled.
        // A new handler is created for each emission, and it holds only the fragment.
        viewModel.stateFlow.onEach { destination ->
            StampDestinationHandler(fragment).handle(destination)
        }.launchIn(scope)
    }

    class StampDestinationHandler(private val fragment: VelsaRioCampaignOverviewFragment) {
        fun handle(destination: LoyaltyAction) {
            when (destination) {
                is LoyaltyAction.Close -> {
                    fragment.dismissOrGoBack()
                }

                is LoyaltyAction.ShareStamps -> {
                    val stampModel = destination.stampModel
                    TransferStampsFragment().apply {
                        // bundleOf throws IllegalArgumentException if stampModel is not a type
                        // that a Bundle can hold.
                        arguments = bundleOf(
                            "arg_stamp_model" to stampModel,
                        )
                    }.show(
                        fragment.childFragmentManager,
                        "ShareStampsBottomSheet",
                    )
                }

                is LoyaltyAction.TransactionHistory -> {
                    val stampProgramId = destination.stampProgramId
                    fragment.navigationController.onChildFragmentAdded(
                        StampTransactionsFragment().apply {
                            arguments = Bundle().apply {
                                // The program id is passed as a Long under the "stamp_program"
                                // key.
                                putLong("stamp_program", stampProgramId)
                            }
                        },
                    )
                }

                else -> error("Destination $destination cannot be handled by this fragment")
            }
        }
    }
}
