/*
 * Turns a CheckoutException into an ErrorEvent that wraps a CheckoutError and hands it to the
 * callback, so the adapter can be passed as a plain function.
 */
package payment.action

import component.ComponentDataCallback
import checkout.CheckoutError
import com.adyen.checkout.core.exception.CheckoutException

class ExceptionAdapter(private val callback: ComponentDataCallback) : (CheckoutException) -> Unit {
    override fun invoke(exception: CheckoutException) {
        callback.invoke(ActionEvent.ErrorEvent(CheckoutError(exception)))
    }
}
