/*
 * Shows a dialog that cannot be cancelled, where the user picks Belgium or the Netherlands. Each
 * button click writes the choice into RegionSelectorViewModel and pushes it to regionLiveData,
 * whose observer activates the matching button. A second observer sets the header text from the
 * order state. The binding is created in onCreateDialog, and the observers registered in onCreate
 * only fire once the fragment is started, when the binding already exists.
 */
package app.hilt

import com.eldevex.albertheijn.R

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import app.orders.state.OrderState
import app.orders.state.RegionSelectorViewModel
import app.navigation.NavigationRequest
import app.region.Region
import app.brisavio.databinding.LayoutRegionChooserDialogBinding
import app.ui.click.setOnItemClickListener as setClickListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RegionSelectionDialog : CydeToBase() {
    val viewModel: RegionSelectorViewModel by viewModels()
    private lateinit var binding: LayoutRegionChooserDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.loadingState.observe(this) { isLoading ->
        }
        viewModel.lazyState.value.observe(this) { orderState ->
            with(binding) {
                // An empty title hides logoutText. A non-empty title sets it and shows it again.
                val title = when(orderState) {
                    OrderState.ANONYMOUS_WITHOUT_SHOPPING_LIST -> ""
                    OrderState.KNOWN_WITHOUT_ORDER -> getString(R.string.first_request_for_known)
                    OrderState.KNOWN_WITH_ORDER -> getString(R.string.regular)
                    OrderState.KNOWN_WITH_REOPENED_ORDER -> getString(R.string.region_selection_had_open_order_title)
                    OrderState.ANONYMOUS_WITH_SHOPPING_LIST -> getString(R.string.region_selection_first_order_title)
                    else -> ""
                }
                if (title.isEmpty()) {
                    logoutText.visibility = View.GONE
                } else {
                    logoutText.text = title
                    logoutText.visibility = View.VISIBLE
                }
            }
        }
        // Each region value activates its own button and deactivates the others in the radio
        // group.
        viewModel.regionLiveData.observe(this) { region ->
            with(binding) {
                when (region) {
                    Region.BELGIUM -> selectRegionButton(belgiumRegionButton, regionRadioButtonsGroup)
                    Region.NETHERLANDS -> selectRegionButton(netherlandsRegionButton, regionRadioButtonsGroup)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to the dialog logs the navigation event again.
        viewModel.analyticsManager.eventTracker.track(NavigationRequest("/meer/instellingen/land"))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = LayoutRegionChooserDialogBinding.inflate(LayoutInflater.from(requireContext()), null, false)
        binding.toolbar.setNavigationOnClickListener { dismiss() }

        with(binding) {
            // Belgium goes through DialogCallbacks type 0, which runs the same three steps as the
            // Netherlands handler below, using Region.BELGIUM.
            belgiumRegionButton.setClickListener(DialogCallbacks(this@RegionSelectionDialog, 0))

            netherlandsRegionButton.setClickListener {
                val region = Region.NETHERLANDS
                viewModel.region = region
                // For example, a stored BELGIUM and a picked NETHERLANDS give true, while picking
                // the stored region gives false.
                viewModel.regionChanging = region != viewModel.getRegionUseCase.regionRepository.getRegion()
                viewModel.regionLiveData.setValue(region)
            }

            acceptButton.setClickListener {
                // isVisible is cleared before dismiss, so the view model treats the dialog as no
                // longer shown.
                viewModel.isVisible = false
                dismiss()
            }
        }

        // With setCancelable and setCanceledOnTouchOutside, neither back presses nor outside taps
        // close the dialog. The toolbar's navigation icon and the accept button are the only ways
        // out.
        isCancelable = false
        return AlertDialog.Builder(requireContext(), R.style.RegionSelectorDialog)
            .setView(binding.root)
            .setCancelable(false)
            .create()
            .apply {
                setCanceledOnTouchOutside(false)
                setOnDismissListener { viewModel.regionLiveData.removeObservers(this@RegionSelectionDialog) }
            }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Removing the region observers here stops this fragment from updating buttons after
        // dismissal.
        viewModel.regionLiveData.removeObservers(this)
    }

    /**
     * Activates the given button and deactivates every other child of the container by comparing
     * view ids. With children Belgium and Netherlands, selecting Netherlands leaves Belgium
     * deactivated.
     */
    private fun selectRegionButton(button: View, container: LinearLayout) {
        button.isActivated = true
        container.run {
            (0 until childCount).forEach {
                // getChildAt returns null only for indexes outside 0 until childCount, which this
                // loop never produces.
                val child = getChildAt(it) ?: throw IndexOutOfBoundsException()
                if (button.id != child.id) {
                    child.isActivated = false
                }
            }
        }
    }
}
