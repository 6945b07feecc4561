@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.discount.callbacks

import kotlin.jvm.internal.FunctionReferenceImpl
import app.collections3.ParcelHelperP
import app.productsearch3.ProductSearchViewModel

class MissingProductFormAction(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any,
    name: String,
    signature: String,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Unit {
    override operator fun invoke() {
        val viewModel = (receiver as ProductSearchViewModel)
        // Emits the missing-product form event with the current query text under
        // "oblanorSearchterm"; the receiver must be a ProductSearchViewModel.
        viewModel.eventFlow.emit("missing_product_form" to
            ParcelHelperP.singletonPair(
                "oblanorSearchterm",
                viewModel.screenState.value.query.text
            ))

    }
}
