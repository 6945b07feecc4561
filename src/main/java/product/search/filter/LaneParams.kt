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
}
