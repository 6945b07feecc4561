/*
 * Hosts a two-tab pager and two Compose views, driven by the pups state of a selection view model
 * shared with the activity. onViewCreated wires the pager and a tab tracking listener, then
 * collects the pups flow while the view is at least started. Each emission re-renders the top row.
 * For a loaded state with an address, it also renders the bottom tip, which can open the selected
 * point in a map app. onDestroyView clears the tab listeners added here.
 */
package pickup.map

import app.windowsize.rememberWindowSizeClass
import android.content.Intent
import android.net.Uri
import address.Address2
import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.compose.state2.LeftoversRow
import app.helpers.viewBinding
import app.theme5.AppThemeFromSettings
import app.tooltip2.renderTip
import binding2.TabsBinding
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import pickup.viewdata.PupsListState

class PupTabsFragment : ComponentFragmentTwo() {

    companion object

    /**
     * The lambda calls requireView, so the binding can only be built once the fragment's view
     * exists.
     */
    private val binding by viewBinding { TabsBinding.bind(requireView()) }

    /**
     * Scoped to the host activity, so this fragment shares one instance with any other fragment
     * that requests it the same way.
     */
    private val viewModel: PupSelectionViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Pages are created through the child fragment manager, tying them to this fragment rather
        // than the activity.
        binding.viewPager.adapter = PupTabPagerAdapter(requireContext(), childFragmentManager)
        binding.tabLayout.run {
            // Builds the tabs from the pager adapter and keeps tab and page selection in sync.
            setupWithViewPager(binding.viewPager)
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // Position 0 reports a map view and 1 a list view; any other position or a
                    // null tab reports nothing.
                    when (tab?.position) {
                        0 -> viewModel.trackingHelper.reportMapViewEvent()
                        1 -> viewModel.trackingHelper.reportListViewEvent()
                    }
                }
                override fun onTabUnselected(tab: TabLayout.Tab?) {}
                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // flowWithLifecycle pauses collection below STARTED and resumes on return;
            // collectLatest cancels an unfinished block when a newer state arrives.
            viewModel.pups.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collectLatest {

                val pupsListState = it
                val renbenorMethod = pupsListState.renbenorMethod

                binding.topCompose.apply {
                    // Disposes the composition when the view is detached from the window.
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)

                    // The content is replaced on every emission, so the row always shows the
                    // latest renbenor method.
                    setContent {
                        AppThemeFromSettings(rememberWindowSizeClass(binding.topCompose)) {
                            LeftoversRow(renbenorMethod, {
                                // The row's callback behaves like a system back press, routed
                                // through the activity's dispatcher.
                                requireActivity().onBackPressedDispatcher.onBackPressed()
                            })
                        }
                    }
                }

                // Only a loaded state carries an address to show
                if (pupsListState is PupsListState.PupsLoaded) {
                    // A loaded state without an address hides the view; non-loaded states leave
                    // its visibility unchanged.
                    binding.bottomCompose.visibility = if (pupsListState.address != null)
                        View.VISIBLE else View.GONE

                    pupsListState.address?.let { addressInfo ->
                        binding.bottomCompose.apply {
                            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
                            setContent {
                                AppThemeFromSettings(rememberWindowSizeClass(binding.bottomCompose)) {
                                    // The hint argument is ignored. Only the first selected pup is
                                    // used, and if it has no geo location the tap does nothing.
                                    // For example, latitude 52.1 and longitude 4.3 give
                                    // geo:52.1,4.3?q=52.1,4.3.
                                    renderTip(addressInfo, { _: Address2.Hint ->
                                        // The link shows the chosen point on a map app.
                                        pupsListState.pups.firstOrNull { it.selected }?.location?.geoLocation?.let { geo ->
                                            val url = "geo:${geo.latitude},${geo.longitude}?q=${geo.latitude},${geo.longitude}"
                                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                                        }
                                    })
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // Removes the listener registered in onViewCreated before the superclass tears the view
        // down.
        binding.tabLayout.clearOnTabSelectedListeners()
        super.onDestroyView()
    }
}
