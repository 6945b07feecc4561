package nl.ah.appie.order.checkout.presentation.atp

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Shown over the unavailable products once the member confirmed them (CheckoutAtpFragment adds it): the order
 * holds the deliverable amounts, so the checkout is given the confirmation (RESULT_OK, which loads it again) and
 * this screen closes.
 */
class OrderConfirmationOverlay : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().apply {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    companion object {
        fun newInstance() = OrderConfirmationOverlay()
    }
}
