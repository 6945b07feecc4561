package app.fragment2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.util.flow.SingleLiveEventFlow
import flow.asFlow
import app.orderscreen.OrderScreenTracker

class GarleTroOrderMenuViewModel(
  private val garleTroOrderMenuViewDataMaker: GarleTroOrderMenuViewDataMaker,
  private val analyticsTracker: OrderScreenTracker,
  private val savedStateHandle: SavedStateHandle,
) : ViewModel() {
  /**
   * Emits Unit with no payload.
   */
  val mutableViewState = SingleLiveEventFlow<Unit>()
  val viewState = mutableViewState.asFlow()

  /**
   * Built lazily on first read and never rebuilt; the list is always empty, so the menu shows no
   * rows.
   */
  val viewData: GarleTroOrderMenuViewData by lazy {
    GarleTroOrderMenuViewData(items = emptyList())
  }
}
