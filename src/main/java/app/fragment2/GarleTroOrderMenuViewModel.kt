package app.fragment2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.util.flow.SingleLiveEventFlow
import app.util.flow.asFlow
import app.orderscreen.OrderMomentScreen
import app.orderscreen.OrderScreenTracker
import app.orderscreen.Screen

class GarleTroOrderMenuViewModel(
  private val garleTroOrderMenuViewDataMaker: GarleTroOrderMenuViewDataMaker,
  private val analyticsTracker: OrderScreenTracker,
  private val savedStateHandle: SavedStateHandle,
) : ViewModel() {
  /**
   * One-shot menu events the fragment acts on (open the order moment picker, or close).
   */
  val mutableViewState = SingleLiveEventFlow<MenuEvent>()
  val viewState = mutableViewState.asFlow()

  /**
   * Built lazily on first read and never rebuilt; the list is always empty, so the menu shows no
   * rows.
   */
  val viewData: GarleTroOrderMenuViewData by lazy {
    GarleTroOrderMenuViewData(items = emptyList())
  }

  // the handlers the fragment calls. The screen the
  // menu was opened from comes in the "screen" argument.
  fun onMenuAction(action: OrderMenuAction) {
    when (action) {
      OrderMenuAction.ChangeOrderMoment -> {
        savedStateHandle.get<Screen>("screen")?.let { analyticsTracker.eventTracker.track(OrderMomentScreen(it)) }
        mutableViewState.post(MenuEvent.ChangeOrderMoment)
      }
    }
  }

  fun onClose() {
    mutableViewState.post(MenuEvent.Close)
  }
}
