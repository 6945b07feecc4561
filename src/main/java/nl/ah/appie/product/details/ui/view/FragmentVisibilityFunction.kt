/*
 * Turns a hidden flag and a header key into a header visibility value for the presenter, using its
 * current and previous header keys to tell a newly reported key from repeated reports of the
 * current one.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package nl.ah.appie.product.details.ui.view

import kotlin.jvm.internal.FunctionReferenceImpl
import productdetails.presentation.DetailsPresenter

class FragmentVisibilityFunction(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val isHidden = p1 as Boolean
        val key = p2 as String?
        val fragment = receiver as ProductDetailFragment
        val presenter = fragment.presenter
        val visible = !isHidden
        // Reports are dropped while visibility is locked or when the key equals previousHeaderKey,
        // so a null key is also dropped while no previous key exists. Example: keys a, a, b, a
        // give plain, animated, plain, then dropped.
        if (!presenter.headerVisibilityLocked && key != presenter.previousHeaderKey) {
            val headerVisibility = presenter.headerVisibility
            val visibility: DetailsPresenter.HeaderVisibility
            if (presenter.previousHeaderKey == null && presenter.currentHeaderKey == null) {
                presenter.currentHeaderKey = key
                visibility = if (visible) DetailsPresenter.HeaderVisibility.VISIBLE
                             else DetailsPresenter.HeaderVisibility.INVISIBLE
            } else if (presenter.currentHeaderKey != key) {
                // Moving the old key to previous is what makes an immediate return to it get
                // dropped.
                presenter.previousHeaderKey = presenter.currentHeaderKey
                presenter.currentHeaderKey = key
                visibility = if (visible) DetailsPresenter.HeaderVisibility.VISIBLE
                             else DetailsPresenter.HeaderVisibility.INVISIBLE
            } else {
                // Repeated reports of the current key use the animated variants.
                visibility = if (visible) DetailsPresenter.HeaderVisibility.VISIBLE_ANIMATED
                             else DetailsPresenter.HeaderVisibility.INVISIBLE_ANIMATED
            }
            headerVisibility.m(visibility)
        }
        return Unit
    }
}
