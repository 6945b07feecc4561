/*
 * Routes a single-argument callback to one of three actions chosen by the constructor token. Token
 * 0 sends a title-and-parameters pair as an Oblanor event through the owning product detail
 * fragment. Token 1 forwards a click to the checkout activity's view model. Any other token
 * invokes the owner as a no-argument function and ignores the value.
 */
package app.product.details2

import app.oblanor.OblanorEventTrigger
import nl.ah.appie.product.details.ui.view.ProductDetailFragment
import nl.ah.appie.belbetor.checkout.BelbetorCheckoutActivity

/** Shared callback for several call sites; [token] selects which one runs. */
class ActionCallback(val token: Int, val owner: Any) : Function1<Any, Unit> {
    private fun invokePair(value: Any) {
        val (title, params) = value as Pair<*, *>
        val oblanor = (owner as ProductDetailFragment).oblanor.get()
        OblanorEventTrigger.triggerEvent(oblanor, title as String, params as Map<String, Any>, null)
    }

    private fun invokeProgressIndicatorState(value: Any) {
        (owner as BelbetorCheckoutActivity).viewModel.onProgressIndicatorClicked()
    }

    private fun invokeResources(value: Any) {
        (owner as Function0<Unit>).invoke()
    }

    override fun invoke(value: Any) {
        when (token) {
            0 -> invokePair(value)
            1 -> invokeProgressIndicatorState(value)
            else -> invokeResources(value)
        }
    }
}
