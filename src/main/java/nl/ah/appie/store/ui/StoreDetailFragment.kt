package nl.ah.appie.store.ui

import com.eldevex.albertheijn.R

import app.quantity2.ActionCallback
import app.analytics8.ScreenViewHost
import app.analytics8.ScreenViewProvider
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.isGone
import androidx.fragment.app.viewModels
import androidx.core.os.bundleOf
import databinding.StoreDetailFragmentBinding
import dates.formatTime
import errors.map
import helpers.canResolveIntent
import helpers.setupToolbar
import app.helpers.viewBinding
import evteTro.presenter.ProgressIndicatorState
import app.lifecycle.observer.ContentResource
import app.lifecycle.observer.ErrorResource
import app.lifecycle.observer.LoadingResource
import livedata.observe
import store.detail.StoreDetailViewModel
import app.ixrevia.OpeningState
import storeui.CallClickListener
import app.belbetor.ui.DispatchLambda
import storeui.FunctionObserver
import app.belbetor.ui.MenuUpdateLambda
import app.belbetor.ui.StoreCartClickListener
import app.belbetor.ui.StoreClearClickListener
import app.belbetor.ui.StoreFavoriteClickListener
import app.belbetor.ui.StoreFragment
import storeui.createMapIntent

class StoreDetailFragment : StoreFragment(), ScreenViewHost {

  companion object {
    const val TAG = "StoreDetailFragment"

    /**
     * The id travels under the "storeId" argument key, which is separate from the activity's
     * EXTRA_STORE_ID.
     */
    fun newInstance(storeId: Int): StoreDetailFragment =
      StoreDetailFragment().apply { arguments = bundleOf("storeId" to storeId) }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
     */
    fun createDialIntent(phoneNumber: String): Intent {
      return Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:$phoneNumber"))
    }
  }

  internal val binding by viewBinding { StoreDetailFragmentBinding.bind(requireView()) }

  private val viewModel: StoreDetailViewModel by viewModels()

  override val screenViewProvider: ScreenViewProvider
    get() = viewModel

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    inflater.inflate(2131689473, menu)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      R.id.menu_item_liked -> viewModel.isFavorite()
    }
    return super.onOptionsItemSelected(item)
  }

  override fun onPrepareOptionsMenu(menu: Menu) {
    val likeMenu: MenuItem = menu.findItem(R.id.menu_item_liked)
    // This runs on every menu preparation, so each call adds another observer on uiState for the
    // view lifecycle.
    viewModel.uiState.observe(viewLifecycleOwner, FunctionObserver(MenuUpdateLambda(this, likeMenu)))
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupToolbar(binding.toolbar)
      .setDisplayHomeAsUpEnabled(false)
    binding.toolbar.setNavigationOnClickListener(StoreClearClickListener(this))
    setHasOptionsMenu(true)

    // Hide the call button when no app can handle a dial intent.
    binding.callButton.isGone = requireContext().canResolveIntent(createDialIntent(""))
      .not()

    binding.callButton.setOnClickListener(CallClickListener(this, 0))

    binding.mapsButton.setOnClickListener(StoreFavoriteClickListener(this))
    binding.actionButton.setOnClickListener(StoreCartClickListener(this))

    observe(viewModel.storeInfo, viewLifecycleOwner) { result ->
      when (result) {
        is ContentResource -> result.content.run {
          binding.progress.isGone = true

          // The maps button is shown only when a map intent can be built from the address and
          // location.
          binding.mapsButton.isGone = createMapIntent(requireActivity(), address, location) == null

          address?.run {
            // Street and house number are formatted with the same resource as zip code and city,
            // so that resource takes two arguments.
            binding.toolbar.title = getString(2131954718, street)
            binding.footerText.text = getString(2131954696, street, houseNumber)
            binding.addressText.text = getString(2131954696, zipCode, city)
          }

          // OpenUntil is never hidden in the Closed branch, so it relies on its layout default
          // visibility.
          when (currentState) {
            is OpeningState.Open -> {
              val until = currentState.until
              binding.openedClosed.text = getString(2131954701)
              binding.openUntil.text = getString(2131954702, formatTime(until))
              binding.openUntil.visibility = View.VISIBLE
              binding.openedClosed.visibility = View.VISIBLE
            }
            is OpeningState.Closed -> {
              binding.openedClosed.text = getString(2131954697)
              binding.openedClosed.visibility = View.VISIBLE
            }
          }

          if (openingHoursTable == null) {
            binding.openingTimesUnknown.visibility = View.VISIBLE
            binding.openingTimesTable.visibility = View.GONE
          } else {
            val dayNames =
              requireContext().resources.getStringArray(2130903061)
            val context = requireContext()
            // Day names are indexed by row position, so the table must not have more rows than the
            // string array has entries.
            openingHoursTable.rows.forEachIndexed { index, openingHoursTableRow ->
              val row = OpeningHoursRowView(context)
              row.setDayInWeek(dayNames[index], openingHoursTableRow.thisWeekStyle)
              row.setThisWeekTimes(
                openingHoursTableRow.thisWeekHours.toSpannable(context)
                  .toString(), openingHoursTableRow.thisWeekStyle
              )
              openingHoursTableRow.nextWeekHours?.let {
                row.setNextWeekTimes(it.toSpannable(context).toString())
              }
              // Rows are appended and never cleared, so each new content emission adds a further
              // set of rows.
              binding.container.addView(row)
            }
          }
        }
        is ErrorResource -> binding.progress.setState(result.error.map())
        LoadingResource -> binding.progress.setState(ProgressIndicatorState.LOADING)
      }
    }

    // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
    viewModel.storeState.observe(viewLifecycleOwner, FunctionObserver(ActionCallback(this, 1)))

    viewModel.errorMessage.observe(viewLifecycleOwner, FunctionObserver(DispatchLambda(this, 0)))

  }

}
