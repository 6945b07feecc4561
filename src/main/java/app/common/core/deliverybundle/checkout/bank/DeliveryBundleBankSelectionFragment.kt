/*
 * Shows a payment method prompt, and reads its delivery bundle code and optional promo code from
 * its arguments.
 */
package app.common.core.deliverybundle.checkout.bank

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.eldevex.albertheijn.R

class DeliveryBundleBankSelectionFragment : Fragment() {

    /**
     * Throws when the arguments are missing or hold no code under this key.
     */
    val deliveryBundleCode: String
        get() = requireNotNull(requireArguments().getString("key_delivery_bundle_code"))

    /**
     * Null when no promo code was passed.
     */
    val promoCode: String?
        get() = requireArguments().getString("key_promo_code")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply { setText(R.string.choose_payment_method) }

    companion object
}
