/*
 * Every field is typed Any and cast according to kind, so a caller must pass the exact types each
 * branch expects, or a ClassCastException is thrown. Kind 0 is shaped as a DisposableEffect body:
 * it takes the effect scope and returns the result of onDispose. The other kind returns Unit after
 * the click.
 */
package cookbook.navigation

import DE.ProductItem
import Uz.ItemRelativePosition
import androidx.compose.runtime.DisposableEffectScope
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import app.swipe.OrderProductCard
import app.cookbook.CookbookCategoryOverviewViewModel
import nl.ah.appie.myorders.detail.adapters.OrderProductCardAdapterDelegate

// Shared callback: kind 0 registers the favorites result observer for the lifecycle,
// any other kind forwards an order product card click to the adapter delegate.
class SwitchingFunction(
    private val receiver: Any,
    private val kind: Int,
    private val argument: Any,
    private val data: Any,
) : (Any?) -> Any {
    override fun invoke(parameter: Any?): Any {
        when (kind) {
            0 -> {
                val scope = parameter as DisposableEffectScope
                val delegate = data as CookbookCategoryOverviewViewModel
                val fragmentManager = argument as FragmentManager
                val lifecycleOwner = receiver as LifecycleOwner
                val observer = FavoritesBottomSheetObserver(fragmentManager, lifecycleOwner, delegate)
                // Adding the observer to a lifecycle that is already started delivers ON_START
                // straight away, so the result listeners are set at once.
                lifecycleOwner.lifecycle.addObserver(observer)
                // Removing the observer only stops future re-registration; the listeners already
                // set stay until the lifecycle owner is destroyed.
                return scope.onDispose {
                    lifecycleOwner.lifecycle.removeObserver(observer)
                }
            }
            else -> {
                parameter as ItemRelativePosition
                val onProductClick = (receiver as OrderProductCardAdapterDelegate).onProductClick
                val viewData = (data as ProductItem).viewData
                // The card and its product's view data are passed to the delegate's click
                // callback.
                onProductClick.invoke(argument as OrderProductCard, viewData)
                return Unit
            }
        }
    }
}
