/*
 * Acts as a bound function reference whose receiver must be an AlvoVanViewModel. Each call hands
 * the swiped position and product data to OnProductLeftSwipedContinuation, which runs as a
 * coroutine.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.document.actions

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.model.basket.ProductCardViewData
import kotlin.jvm.internal.FunctionReferenceImpl
import app.swipe.ItemRelativePosition
import alvovan.AlvoVanViewModel
import alvovan.OnProductLeftSwipedContinuation

class ProductAddHandler(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function2<ItemRelativePosition, ProductCardViewData, Unit> {

    override fun invoke(p0: ItemRelativePosition, p1: ProductCardViewData) {
        val alvoVanViewModel = receiver as AlvoVanViewModel
        // The call returns at once and the continuation runs later in viewModelScope, so it is
        // cancelled along with that scope. A receiver of any other type fails with
        // ClassCastException before anything launches.
        alvoVanViewModel.viewModelScope.launch { OnProductLeftSwipedContinuation(alvoVanViewModel, p0, p1)() }
    }
}
