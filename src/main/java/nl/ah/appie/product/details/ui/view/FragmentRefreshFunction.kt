/*
 * Reopens the product the presenter currently holds, passing the presenter's navigation source,
 * current position and the product's id to the navigator.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package nl.ah.appie.product.details.ui.view

import kotlin.jvm.internal.FunctionReferenceImpl

class FragmentRefreshFunction(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Any?> {

    override fun invoke(): Any? {
        val fragment = receiver as ProductDetailFragment
        val presenter = fragment.presenter
        val product = presenter.productState.value?.product
        // When no product state or no product is loaded yet, the call does nothing and still
        // returns Unit.
        if (product != null) {
            val position = presenter.currentPosition()
            val source = presenter.navigationSource()
            presenter.navigator.openProduct(source, position, product.id)
        }
        return Unit
    }
}
