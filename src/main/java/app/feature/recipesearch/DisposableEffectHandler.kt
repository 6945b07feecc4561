/*
 * A function object whose action is chosen by variant, with the constructor values cast
 * differently for each case. Variant 0 attaches a BottomSheetResultObserver to the owner's
 * lifecycle and returns a LifecycleObserverDisposable. Any other variant reports an impression to
 * a CartItemsAdapter and returns Unit. The invoke argument is never read, and values of the wrong
 * type throw ClassCastException.
 */
package app.feature.recipesearch

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import app.cart.ui.CartItemsAdapter
import app.hilt.fragment3.CookbookViewModel
import app.model.basket.LargeProductCardViewData
import app.swipe.ItemRelativePosition

class DisposableEffectHandler(
    private val target: Any,
    private val variant: Int,
    private val firstValue: Any,
    private val secondValue: Any,
) : Function1<Any?, Any> {

    override fun invoke(argument: Any?): Any {
        return when (variant) {
            0 -> {
                val delegate = secondValue as CookbookViewModel
                val fragmentManager = firstValue as FragmentManager
                val lifecycleOwner = target as LifecycleOwner
                val observer = BottomSheetResultObserver(
                    fragmentManager,
                    lifecycleOwner,
                    delegate
                )
                // The observer is added before the disposable is built, and the disposable
                // receives both the owner and that same observer.
                lifecycleOwner.lifecycle.addObserver(observer)
                LifecycleObserverDisposable(lifecycleOwner, observer)
            }
            else -> {
                (target as CartItemsAdapter)
                    .onImpression(firstValue as ItemRelativePosition, secondValue as LargeProductCardViewData)
                Unit
            }
        }
    }
}
