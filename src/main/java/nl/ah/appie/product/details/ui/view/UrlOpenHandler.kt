/*
 * Bound one-argument callback that hands a URL string to the presenter's actions.openUrl, and the
 * receiver must be a DetailsPresenter or the cast fails with ClassCastException.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package nl.ah.appie.product.details.ui.view

import kotlin.jvm.internal.FunctionReferenceImpl
import productdetails.presentation.DetailsPresenter

class UrlOpenHandler(arity: Int, flags: Int, owner: Class<*>, receiver: Any?, name: String, signature: String) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<String, Unit> {
    override fun invoke(p0: String) { (receiver as DetailsPresenter).actions.openUrl(p0) }
}
