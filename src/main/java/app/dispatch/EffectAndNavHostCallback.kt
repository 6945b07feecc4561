/*
 * Bundles two unrelated callbacks behind one (Any) -> Any function, chosen by kind. Kind 0
 * attaches a FavoritesResultObserver to a lifecycle owner and returns a
 * LifecycleObserverDisposable for it. Any other kind registers the product details route content
 * on the NavGraphBuilder it receives. The three untyped fields are cast on each call, so what each
 * field must hold depends on kind.
 */
package app.dispatch

import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavGraphBuilder
import app.cooking.overview.CookingOverviewViewModel
import app.navigation2.NavigationFactories
import nl.ah.appie.product.details.ui.view.ProductDetailsNavType
import app.product.details2.ProductDetailsRouteContent
import tj.k0_2

class EffectAndNavHostCallback : (Any) -> Any {
    /**
     * Selects the branch: 0 builds the observer, and any other value adds the nav graph route.
     */
    private val kind: Int
    private val first: Any
    private val second: Any
    private val third: Any

    /**
     * The parameter order differs from the fields: first comes before kind.
     */
    constructor(
        first: Any,
        kind: Int,
        second: Any,
        third: Any
    ) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    override fun invoke(p1: Any): Any = when (kind) {
        0 -> {
            // The argument p1 is not used in this branch.
            val owner = first as LifecycleOwner
            val observer =
                FavoritesResultObserver(
                    second as FragmentManager,
                    first as LifecycleOwner,
                    third as CookingOverviewViewModel
                )
            // If the owner is already started, addObserver replays the events up to its current
            // state at once, so the listeners are set during this call.
            owner.lifecycle.addObserver(observer)
            LifecycleObserverDisposable(owner, observer)
        }

        else -> {
            val graph =
                (p1 as NavGraphBuilder)
            ProductDetailsNavType.PRODUCT_DETAILS_ARGS_TYPE.addToGraph(
                graph,
                composableLambdaInstance(
                    722658510,
                    true,
                    ProductDetailsRouteContent(
                        third as NavigationFactories,
                        second as FragmentActivity,
                        first as k0_2<*>
                    )
                )
            )
            Unit
        }
    }
}
