/*
 * Shows one store's details, driven by StoreDetailViewModel: its address, whether it is open now,
 * its opening-hours table, and buttons for calling, directions and other store actions. The
 * fragment receives its store id through its arguments. Once the view exists, it observes
 * storeInfo to fill the screen, storeState to open a maps app and errorMessage to open the dialer,
 * all bound to the view lifecycle. The options menu holds a like item whose look follows uiState.
 * Selecting that item launches the favourite toggle in the view model's scope.
 */
package nl.ah.appie.store.ui

import com.eldevex.albertheijn.R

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
import app.databinding.StoreDetailBinding
import app.dates.formatTime
import errors.ErrorMapper
import app.helpers.canResolveIntent
import app.helpers.setupToolbar
import app.helpers.viewBinding
import evteTro.presenter.ProgressIndicatorState
import app.lifecycle.observer.ContentResource
import app.lifecycle.observer.ErrorResource
import app.lifecycle.observer.LoadingResource
import androidx.lifecycle.viewModelScope
import app.order.OrderLiveDataFactory.launchLiveData
import store.detail.FavoriteStoreClickCoroutine
import app.store.model.StoreModel
import androidx.fragment.app.FragmentActivity
import store.detail.StoreDetailViewModel
import app.ixrevia.OpeningState
import androidx.lifecycle.Observer
import app.belbetor.ui.MenuUpdateLambda
import app.belbetor.ui.StoreCartClickListener
import app.belbetor.ui.StoreClearClickListener
import app.belbetor.ui.StoreFavoriteClickListener
import app.belbetor.ui.StoreFragment
import app.belbetor.ui.MapIntents.createMapIntent

class StoreDetailFragment : StoreFragment(), ScreenViewHost {

  companion object {
    const val TAG = "StoreDetailFragment"

    /**
     * The id is stored in the arguments under the key storeId, so it is kept when the fragment is
     * recreated.
     */
    fun newInstance(storeId: Int): StoreDetailFragment =
      StoreDetailFragment().apply { arguments = bundleOf("storeId" to storeId) }

    /**
     * The number is appended to tel: as given. With an empty string the intent still carries the
     * dial action, which is how onViewCreated checks whether a dialer exists.
     */
    fun createDialIntent(phoneNumber: String): Intent {
      return Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:$phoneNumber"))
    }

    /** Shows the store's address in a maps app; nothing happens where no app shows a location. */
    fun openDirections(activity: FragmentActivity, store: StoreModel) {
      createMapIntent(activity, store.addressModel, store.location)?.let(activity::startActivity)
    }
  }

  /**
   * Because requireView is used, the binding is only usable while the fragment's view exists.
   */
  internal val binding by viewBinding { StoreDetailBinding.bind(requireView()) }

  val viewModel: StoreDetailViewModel by viewModels()

  /**
   * Screen-view tracking is handed to the view model.
   */
  override val screenViewProvider: ScreenViewProvider
    get() = viewModel

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    inflater.inflate(2131689473, menu)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      // The like item toggles the favourite, but the return value still comes from super for every
      // item, including this one.
      R.id.menu_item_liked -> toggleFavorite()
    }
    return super.onOptionsItemSelected(item)
  }

  override fun onPrepareOptionsMenu(menu: Menu) {
    // This is the item inflated in onCreateOptionsMenu. The uiState observer attached below
    // updates this item.
    val likeMenu: MenuItem = menu.findItem(R.id.menu_item_liked)
    // This runs on every menu preparation, so the previous observer on uiState for the view
    // lifecycle is removed before the one for the current menu item is added.
    viewModel.uiState.removeObservers(viewLifecycleOwner)
    viewModel.uiState.observe(viewLifecycleOwner, Observer(MenuUpdateLambda(this, likeMenu)))
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupToolbar(binding.toolbar)
      .setDisplayHomeAsUpEnabled(false)
    binding.toolbar.setNavigationOnClickListener(StoreClearClickListener(this))
    // setHasOptionsMenu makes the host call onCreateOptionsMenu and onPrepareOptionsMenu, which is
    // where the uiState observer for the like item is attached.
    setHasOptionsMenu(true)

    // Hide the call button when no app can handle a dial intent.
    binding.backButton.isGone = requireContext().canResolveIntent(createDialIntent(""))
      .not()

    // The store's number comes from the loaded store; without one the dialer is not opened.
    binding.backButton.setOnClickListener { viewModel.store?.phoneNumber?.let { startActivity(createDialIntent(it)) } }

    binding.closeButton.setOnClickListener(StoreFavoriteClickListener(this))
    binding.actionButton.setOnClickListener(StoreCartClickListener(this))

    viewModel.storeInfo.observe(viewLifecycleOwner) { result ->
      when (result) {
        is ContentResource -> result.content.run {
          // Content hides the progress indicator, while error and loading results pass a state to
          // it instead.
          binding.progressIndicator.isGone = true

          // The directions button is shown only when a maps intent can be built from this address
          // and location.
          binding.closeButton.isGone = createMapIntent(requireActivity(), address, location) == null

          address?.run {
            binding.toolbar.title = getString(2131954718, street)
            // footerText and addressText share one format resource, filled once with street and
            // house number and once with zip code and city.
            binding.footerText.text = getString(2131954696, street, houseNumber)
            binding.addressText.text = getString(2131954696, zipCode, city)
          }

          // Open sets and shows both texts, with the closing time formatted by formatTime. Closed
          // only sets and shows the subtitle.
          when (currentState) {
            is OpeningState.Open -> {
              val until = currentState.until
              binding.subtitleText.text = getString(2131954701)
              binding.titleText.text = getString(2131954702, formatTime(until))
              binding.titleText.visibility = View.VISIBLE
              binding.subtitleText.visibility = View.VISIBLE
            }
            is OpeningState.Closed -> {
              binding.subtitleText.text = getString(2131954697)
              binding.subtitleText.visibility = View.VISIBLE
            }
          }

          // Without a table, the info text is shown in place of the opening-hours row.
          if (openingHoursTable == null) {
            binding.infoText.visibility = View.VISIBLE
            binding.openingHoursRow.visibility = View.GONE
          } else {
            // Day names are matched to table rows by position, so row 0 takes the first entry of
            // the array. The array needs at least as many entries as the table has rows.
            val dayNames =
              requireContext().resources.getStringArray(2130903061)
            val context = requireContext()
            openingHoursTable.rows.forEachIndexed { index, openingHoursTableRow ->
              val row = OpeningHoursRowView(context)
              row.setDayInWeek(dayNames[index], openingHoursTableRow.thisWeekStyle)
              row.setThisWeekTimes(
                openingHoursTableRow.thisWeekHours.toSpannable(context)
                  .toString(), openingHoursTableRow.thisWeekStyle
              )
              // Without next week's hours, the row's third text keeps what its layout gives it.
              openingHoursTableRow.nextWeekHours?.let {
                row.setNextWeekTimes(it.toSpannable(context).toString())
              }
              binding.container.addView(row)
            }
          }
        }
        is ErrorResource -> binding.progressIndicator.updateViewState(result.error?.let(ErrorMapper::map) ?: ProgressIndicatorState.ERROR)
        LoadingResource -> binding.progressIndicator.updateViewState(ProgressIndicatorState.LOADING)
      }
    }

    // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
    // ActionCallback's kind 1 (merged with the self-scan checkout, still out), built in place.
    viewModel.storeState.observe(viewLifecycleOwner, Observer { store -> openDirections(requireActivity(), store) })

    // DispatchLambda's kind 0 (merged with the self-scan checkout, still out), built in place.
    viewModel.errorMessage.observe(viewLifecycleOwner, Observer { phoneNumber -> startActivity(createDialIntent(phoneNumber)) })

  }

  /** Makes the store the member's favourite store or no longer; the button follows the stored state. */
  fun toggleFavorite() {
    // The favourite click coroutine is launched in viewModelScope with uiState passed as the
    // target LiveData. The menu observer from onPrepareOptionsMenu watches uiState to update the
    // like item.
    viewModel.viewModelScope.launchLiveData(liveData = viewModel.uiState) { FavoriteStoreClickCoroutine(viewModel)() }
  }
}
