package app.shared.core.delivery.checkout.poll

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.selnonia.SynoVexSalesFragment

/** The delivery bundle payment's status: the bundle's sales flow at the status page of the payment in "key_payment_id". */
class PollFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = View.generateViewId() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (childFragmentManager.findFragmentByTag(STATUS_TAG) == null) {
            val paymentId = requireArguments().getString("key_payment_id")
            childFragmentManager.beginTransaction()
                .replace(view.id, SynoVexSalesFragment.newInstance(SynoVexSalesFragment.Destination.PaymentStatus(paymentId, emptyMap())), STATUS_TAG)
                .commit()
        }
    }

    private companion object {
        const val STATUS_TAG = "payment_status"
    }
}
