/*
 * Hosts a store search screen in a ComposeView and delegates screen-view tracking to its
 * fragment-scoped StoreSearchViewModel. When a store is picked, its model is returned to the
 * caller as a fragment result if the "select_store" argument is set. Otherwise the store's detail
 * fragment is handed to the host activity as a child.
 */
package app.belbetor.ui

import app.theme5.AppThemeFromSettings
import com.eldevex.albertheijn.R

import app.analytics8.ScreenViewHost
import app.analytics8.ScreenViewProvider
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import store.detail.StoreSearchViewModel
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.fragment.insets.FragmentInsetsListener
import app.ixrevia.StoreViewData
import nl.ah.appie.store.ui.StoreDetailFragment
import app.windowsize.rememberWindowSizeClass

internal class ComposeHostFragment :
  MarkerFragment(),
  ScreenViewHost {

  internal val viewModel: StoreSearchViewModel by viewModels()

  override val screenViewProvider: ScreenViewProvider
    get() = viewModel

  /**
   * A chosen store: when picking (FragmentFactory.storeSearch's "select_store") it goes back under
   * "select_store_request_key", as the store list reports it; otherwise its detail screen opens on the host.
   */
  fun onStoreSelected(store: StoreViewData) {
    // Comparing to true treats missing arguments or a missing flag as false, so the default is to
    // open the detail screen.
    if (arguments?.getBoolean("select_store") == true) {
      setFragmentResult("select_store_request_key", bundleOf("store" to store.storeModel))
    } else {
      (requireActivity() as FragmentInsetsListener).onChildFragmentAdded(StoreDetailFragment.newInstance(store.storeModel.storeNumber))
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    return ComposeView(requireContext()).apply {
      setTag(R.id.consent_view_compose_test_tag, true)
      // With this strategy the composition follows the fragment's view lifecycle and is disposed
      // when the view is destroyed, not when the fragment is.
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
      setContent {
        // Here this is the ComposeView from apply, and the window size class is measured from it.
        AppThemeFromSettings(rememberWindowSizeClass(this)) {
          ContentWrapper(
            fragment = this@ComposeHostFragment,
          )
        }
      }
    }
  }
}
