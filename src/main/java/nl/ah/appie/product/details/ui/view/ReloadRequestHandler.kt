@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package nl.ah.appie.product.details.ui.view

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.functions.Function0
import livedata.fire
import nl.ah.appie.feature.pdp.view.ProductDetailFragment

class ReloadRequestHandler(arity: Int, flags: Int, owner: Class<*>, receiver: Any?, name: String, signature: String) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Unit> {
    /**
     * The receiver must be a ProductDetailFragment; each call asks its view model to load again when
     * invoked.
     */
    override fun invoke() { (receiver as ProductDetailFragment).viewModel.retryRequest.fire() }
}
