package slot.selector

import app.windowsize.rememberWindowSizeClass
import app.theme5.AppThemeFromSettings
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import app.design.utils.ScrollConfigLocal
import app.design.utils.ViewConfigLocal
import app.slot.ui.SlotSelectorScreen as SlotSelectorRoute
import java.time.LocalDate
import android.app.Activity
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.IntentCompat
import app.checkin.listeners.CheckInNavigator
import app.delivery.ChangeAddressResult
import app.navigation6.ScreenDestination
import app.region.Region
import nl.ah.appie.change.address.OneTimeAddressChangeBelgiumActivity
import nl.ah.appie.change.address.OneTimeAddressChangeNetherlandsActivity
import nl.ah.appie.synovex.popup.SynoVexPopupActivity

open class OrderFragment : CydeTo() {
    /**
     * The view model is scoped to this fragment, so it survives view recreation such as rotation.
     */
    private val viewModel: SlotViewModel by viewModels()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The day to open at: tabs.FragmentFactory's dateSelection(date) puts it under START_DATE_KEY.
        if (viewModel.selectedDate == null) {
            viewModel.selectedDate = arguments?.getSerializable("START_DATE_KEY") as? LocalDate
        }
        val composeView = ComposeView(requireContext())
        composeView.setContent {
            AppThemeFromSettings(rememberWindowSizeClass(composeView)) {
                // These locals give composables below access to the activity and the child
                // fragment manager. They hold only while this view's composition lives.
                CompositionLocalProvider(
                    ScrollConfigLocal provides requireActivity(),
                    ViewConfigLocal provides childFragmentManager,
                ) {
                    SlotSelectorRoute(viewModel)
                }
            }
        }

        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The address row's click (CheckInNavigator.goBack) names the one-time address change for a home or one-time
        // delivery target: opened here as CheckInActivity's destinations open it in the check-in flow.
        (viewModel.checkInNavigator as? CheckInNavigator)?.destination?.observe(viewLifecycleOwner) { destination ->
            if (destination == ScreenDestination.OneTimeAddressChange) openAddressChange()
            // The slots' delivery bundle promotion (SlotViewModel.onSynoVexPromoClicked) opens the bundle's popup.
            if (destination == ScreenDestination.SynoVexSubscription) startActivity(SynoVexPopupActivity.createIntent(requireContext()))
        }
    }

    /** The address change screen of the member's region, as CheckInActivity picks it. */
    private fun openAddressChange() {
        when (viewModel.regionFeatureRepository.regionRepository.getRegion()) {
            Region.BELGIUM ->
                addressChangeLauncher.launch(Intent(requireContext(), OneTimeAddressChangeBelgiumActivity::class.java))
            Region.NETHERLANDS ->
                addressChangeLauncher.launch(Intent(requireContext(), OneTimeAddressChangeNetherlandsActivity::class.java))
        }
    }

    /** The chosen address comes back in the "address" extra (a ChangeAddressResult); a cancelled change keeps the target. */
    private val addressChangeLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data
                    ?.let { IntentCompat.getParcelableExtra(it, "address", ChangeAddressResult::class.java) }
                    ?.let(viewModel::onAddressChanged)
            }
        }
}
