/*
 * Runs one of three callbacks chosen by `type`, each returning `Unit`. Type 0 launches
 * `GetReceiptLambda` on the detail fragment's view model scope with `mutableViewState`. Type 1
 * sets a content description from the target string. Any other type pushes the presenter's current
 * product details back through its update method.
 */
package app.welvenia.handlers

import androidx.lifecycle.viewModelScope
import app.order.OrderLiveDataFactory
import nl.ah.appie.welvenia.presentation.detail.WelveNiaDetailFragment
import nl.ah.appie.welvenia.presentation.detail.GetReceiptLambda
import productdetails.presentation.DetailsPresenter
import semantics.SemanticsHelper
import semantics.SemanticsScope

class WelveNiaDetailHandler(
    val target: Any?,
    val type: Int
) : Function1<Any?, Any?> {

    override operator fun invoke(p1: Any?): Any? = when (type) {
        0 -> {
            // The argument is ignored; each call starts a new launch on the view model's scope.
            val viewModel = (target as WelveNiaDetailFragment).viewModel
            OrderLiveDataFactory.launchLiveData(
                viewModel.viewModelScope,
                viewModel.mutableViewState,
                false,
                GetReceiptLambda(viewModel, null),
                5
            )
            Unit
        }

        1 -> {
            val semanticsScope = p1 as SemanticsScope
            (target as String?)?.let { fallback -> SemanticsHelper.setContentDescription(semanticsScope, fallback) }
            Unit
        }

        else -> {
            val presenter = target as DetailsPresenter
            // The current model is read and passed unchanged to `updateProductDetails`, so the
            // presenter reapplies what it already holds.
            val productDetailsModel = presenter.currentProductDetails()
            presenter.updateProductDetails(productDetailsModel)
            Unit
        }
    }

}
