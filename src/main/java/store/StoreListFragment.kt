package store

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import app.belbetor.ui.InjectorFragment
import app.catalog2.showStoreLocator
import app.fragment.insets.FragmentInsetsListener
import app.helpers.FragmentExtensions
import app.ixrevia.StoreViewData
import app.location.NoLocationMarker
import app.theme5.AppThemeFromSettings
import app.windowsize.rememberWindowSizeClass
import navigation.FragmentNavigator
import store.detail.IxreViaViewModel

/**
 * The store list (StoreSelectFragment in its callers): the stores near the member's location and the favourite
 * store, the store locator screen of app/catalog2/StoreLocatorScreens.kt over [IxreViaViewModel]. FragmentFactory
 * creates it with "select_store" (picking a store: the chosen store goes back under "select_store_request_key",
 * as "store") or "with_active_cart"; otherwise a chosen store opens its detail screen.
 * app.recipes.storage.BubblesFunction's kind 1 reads [navigationController] and [fragmentFactory]: it adds the list
 * it creates as a child.
 */
class StoreListFragment : InjectorFragment() {
    lateinit var navigationController: FragmentInsetsListener
    lateinit var fragmentFactory: ListFactory

    /** The app's fragment factory: the store detail and store search screens this list opens. */
    lateinit var fragmentNavigator: FragmentNavigator

    val viewModel: IxreViaViewModel by viewModels()

    private val selectStore: Boolean get() = arguments?.getBoolean(ARG_SELECT_STORE) == true

    /** After the member answers the permission prompt the location is looked up again. */
    private val permissionRequest = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        viewModel.retry()
    }

    /** Makes the store list the screen shows, picking a store when selectStore is set. */
    fun interface ListFactory {
        fun createFragment(selectStore: Boolean): Fragment
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppThemeFromSettings(rememberWindowSizeClass(this)) {
                    showStoreLocator(
                        viewModel = viewModel,
                        onBackPressed = { FragmentExtensions.dismissOrGoBack(this@StoreListFragment) },
                        onSearchIconClicked = {
                            navigationController.onChildFragmentAdded(fragmentNavigator.storeSearch(null, selectStore))
                        },
                        onNoLocationMarkerClicked = ::onNoLocationMarkerClicked,
                        onStoreSelected = ::onStoreSelected,
                    )
                }
            }
        }

    /** Picking: the store goes back to the caller; browsing: its detail screen opens. */
    fun onStoreSelected(store: StoreViewData) {
        if (selectStore) {
            setFragmentResult(REQUEST_KEY, bundleOf(RESULT_STORE to store.storeModel))
        } else {
            navigationController.onChildFragmentAdded(fragmentNavigator.storeDetail(store.storeModel.storeNumber))
        }
    }

    /** The link of the no-location message: ask for the permission where allowed, else open the settings that are missing. */
    private fun onNoLocationMarkerClicked(marker: NoLocationMarker) {
        when (marker.reason) {
            NoLocationMarker.Reason.ALLOWED_TO_ASK -> permissionRequest.launch(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            )
            NoLocationMarker.Reason.LOCATION_PERMISSIONS_INSUFFICIENT ->
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            else -> startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", requireContext().packageName, null))
            )
        }
    }

    companion object {
        const val ARG_SELECT_STORE = "select_store"
        const val REQUEST_KEY = "select_store_request_key"
        const val RESULT_STORE = "store"
    }
}
