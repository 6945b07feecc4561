/*
 * Loads the items of one bonus section for a chosen period and exposes them to a screen as a
 * CategoryState flow. The section name, title, style and period come from the saved state when the
 * view model is built. On creation, one coroutine fetches the items once and sets a success, empty
 * or error state. A second coroutine rebuilds the product cards of a success list each time the
 * cart presenter emits. Grid column handling and cart actions are delegated to the injected
 * presenters.
 */
package app.bonus.category

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics8.ScreenViewProvider
import bonus2.GetBonusSectionItemsUseCase
import app.cart.ui.CartItemActions
import app.errormapping.toErrorCode
import app.helpers.getRequired
import app.label.text.RawString
import app.navigation.destinations.BonusPeriodSelectionArgs
import app.bramefen.BrameFenTracker
import app.productcard2.ProductCollectionPresenter
import app.ui.component.IntSetter
import app.ui.component.IntStateHolder
import app.util.flow.SingleLiveEventFlow
import app.util.flow.asFlow
import app.viewdata2.CategoryState
import app.viewdata2.ListItemViewData
import app.viewdata2.ResponsiveMappers
import evteTro.presenter.ProgressIndicatorState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.navigation.NavigationRequest
import offers.activation.OfferDetailsRemoteSource.OfferDetailsRemoteError
import result.Result2
import app.tracking6.EventTracker

class BonusCategoryViewModel(
    eventTracker: EventTracker,
    bonusCategoryItemViewDataFactory: ResponsiveMappers,
    getBonusSectionItemsUseCase: GetBonusSectionItemsUseCase,
    brameFenTracker: BrameFenTracker,
    productCollectionPresenter: ProductCollectionPresenter,
    savedStateHandle: SavedStateHandle,
    variableColumnGridPresenter: IntStateHolder
) : ViewModel(),
    IntSetter by variableColumnGridPresenter,
    CartItemActions by productCollectionPresenter,
    ScreenViewProvider {

  override val eventTracker = eventTracker
  private val itemViewDataFactory = bonusCategoryItemViewDataFactory
  private val bonusSectionItemsUseCase = getBonusSectionItemsUseCase
  internal val brameFenTracker = brameFenTracker

  private val sectionName: String = savedStateHandle.getRequired("section_name")
  private val sectionTitle: String = savedStateHandle.getRequired("section_title")
  private val style: BonusCategoryStyle = savedStateHandle.getRequired("style")
  private val period: BonusPeriodSelectionArgs = savedStateHandle.getRequired("arg_bonus_period")
  /**
   * The screen path is built from the section name, so the section "drinks" gives
   * "/bonus/category/drinks".
   */
  private val analyticsScreen: NavigationRequest = NavigationRequest("/bonus/category/$sectionName")

  /**
   * The state starts as loading and stays there until the fetch coroutine writes a result.
   */
  private val state: MutableStateFlow<CategoryState> = MutableStateFlow(CategoryState.LoadingState)
  val stateFlow = state.asStateFlow()

  /**
   * One-off events are pushed here and read by the screen through events.
   */
  internal val mutableEvents = SingleLiveEventFlow<BonusCategoryEvent>()
  val events = mutableEvents.asFlow()

  override val screenViewEvent: NavigationRequest get() = analyticsScreen

  init {
    viewModelScope.launch {
      // Rebuild the product cards of the current list whenever the presenter signals a change
      productCollectionPresenter.removedItems.collectLatest {
        // Signals that arrive before a success list exists, or after an error, are ignored, and
        // collectLatest drops an unfinished rebuild when a newer signal arrives.
        val oldState = state.value as? CategoryState.SuccessState ?: return@collectLatest
        // The write is retried until compareAndSet succeeds against the value read in that pass,
        // so a concurrent state change is not silently overwritten.
        do {
          val oldValue = state.value
          val newState =
              oldState.copy(
                  items =
                      oldState.items.map { item ->
                        when (item) {
                          is ListItemViewData.ProductCardListItemViewData ->
                              itemViewDataFactory.createProductCardItem(
                                  item.defaultProductCardViewData.originalProduct, sectionName)
                          else -> item
                        }
                      })
        } while (!state.compareAndSet(oldValue, newState))
      }
    }
    viewModelScope.launch {
      // The period's start and end dates are passed with the section name, so the same section can
      // give different items per period.
      when (val result =
          bonusSectionItemsUseCase.invoke(
              sectionName, period.bonusPeriodStartDate, period.bonusPeriodEndDate)) {
        is Result2.Success -> {
          val items = result.value
          state.value =
              if (items.isEmpty()) {
                CategoryState.ErrorState(
                    categoryTitle = RawString(sectionTitle),
                    progressIndicatorState = ProgressIndicatorState.EMPTY,
                )
              } else {
                CategoryState.SuccessState(
                    categoryTitle = RawString(sectionTitle),
                    style = style,
                    items = itemViewDataFactory.createItems(items, sectionName))
              }
        }
        is Result2.Failure -> {
          state.value =
              CategoryState.ErrorState(
                  categoryTitle = RawString(sectionTitle),
                  progressIndicatorState =
                      when (val error = result.error) {
                        // A missing offer is shown the same way as an empty section, while request
                        // errors are turned into an error code for the indicator.
                        OfferDetailsRemoteError.OfferDetailsNotFoundError ->
                            ProgressIndicatorState.EMPTY
                        is OfferDetailsRemoteError.OfferDetailsRequestError ->
                            error.commonRequestError.toErrorCode()
                      },
              )
        }
      }
    }
  }
}
