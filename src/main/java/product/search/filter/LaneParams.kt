package product.search.filter

import app.navigation7.NavigationAction
import app.productsearch4.ProductSearchScreenState
import app.util.flow.SingleLiveEvent
import kotlinx.coroutines.flow.MutableStateFlow

interface LaneParams<T : ProductSearchScreenState> {
  /**
   * Bundles the state flow, navigation event and screen name that a lane implementation works
   * against.
   */
  data class Params<T : ProductSearchScreenState>(
    val state: MutableStateFlow<T>,
    val navigateEvent: SingleLiveEvent<NavigationAction>,
    val screenName: String
  )

  /** Sets the state, the navigation event and the screen name the lane works against. */
  fun setParams(params: Params<T>)

  /** Loads the lane for the current results and places it among them. */
  suspend fun loadRecipeLane()
}
