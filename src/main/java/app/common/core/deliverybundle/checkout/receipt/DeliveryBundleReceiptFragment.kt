/*
 * Shows a delivery bundle's code with a pay button that opens bank selection with the validated
 * promo code, when the host activity implements the checkout callbacks.
 */
package app.common.core.deliverybundle.checkout.receipt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import app.common.core.deliverybundle.checkout.DeliveryBundleCheckoutCallbacks
import app.common.core.model.deliverybundle.DeliveryBundle
import com.eldevex.albertheijn.R

class DeliveryBundleReceiptFragment : Fragment() {

    /**
     * Null when the arguments hold no bundle under this key, and the text view then stays empty.
     */
    val bundle: DeliveryBundle?
        get() = BundleCompat.getParcelable(requireArguments(), "key_bundle", DeliveryBundle::class.java)

    val promoCode: String?
        get() = requireArguments().getString("key_valid_promo_code")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = bundle?.code })
            addView(Button(context).apply {
                setText(R.string.app_checkout_input_method_paynow_button)
                // The safe cast makes the button do nothing in a host without the callbacks, and
                // the promo code is read at click time.
                setOnClickListener { (activity as? DeliveryBundleCheckoutCallbacks)?.showBankSelection(promoCode) }
            })
        }
    }

    companion object
}
