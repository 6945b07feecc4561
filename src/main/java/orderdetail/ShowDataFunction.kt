/*
 * Renders each OrderDetailViewData on the fragment and serves as the suspend collector in
 * observeViewModel. Loading shows the indicator's loading state. Content either hands the items to
 * the recycler decoration or shows the empty state. An error maps the throwable to an indicator
 * state and hides the bottom bar.
 */
package orderdetail

import errors.ErrorMapper
import kotlin.jvm.internal.AdaptedFunctionReference
import evteTro.presenter.ProgressIndicatorState

class ShowDataFunction(
  arity: Int,
  flags: Int,
  owner: Class<*>,
  receiver: Any,
  name: String,
  signature: String
): AdaptedFunctionReference(arity, receiver, owner, name, signature, flags), suspend (OrderDetailViewData) -> Unit {
  override suspend fun invoke(viewState: OrderDetailViewData) {
    val fragment = receiver as OrderDetailFragment
      when (viewState) {
        is OrderDetailViewData.Content -> {
          // An empty list falls through to the elvis and shows EMPTY. A non-empty list hides the
          // indicator before the items are set.
          viewState.items.takeIf{ it.isNotEmpty() }?.let {
            fragment.binding.orderDetailsProgressIndicator.setState(ProgressIndicatorState.HIDDEN)
            (fragment.recyclerDecoration.value).setItems(it)
          } ?: fragment.binding.orderDetailsProgressIndicator.setState(ProgressIndicatorState.EMPTY)
        }
        is OrderDetailViewData.Error -> {
          fragment.binding.orderDetailsProgressIndicator.setState(ErrorMapper.map(viewState.throwable))
          fragment.hideBottomBar()
        }
        OrderDetailViewData.Loading -> fragment.binding.orderDetailsProgressIndicator.setState(ProgressIndicatorState.LOADING)
      }
  }
}
