/*
 * Shows the payment status page of the sales fragment as a child inside a plain FrameLayout whose
 * id is generated once and saved with the instance state. onCreateView makes the container,
 * onSaveInstanceState keeps its id, and onViewCreated adds the child only when none with its tag
 * exists, so a restored child reattaches to a container with the same id.
 */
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

    private var containerId = View.NO_ID

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A saved id is reused first, and a fresh one is made only when neither the field nor the
        // saved state holds one.
        if (containerId == View.NO_ID) containerId = savedInstanceState?.getInt(KEY_CONTAINER_ID, View.NO_ID) ?: View.NO_ID
        if (containerId == View.NO_ID) containerId = View.generateViewId()
        return FrameLayout(inflater.context).apply { id = containerId }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (containerId != View.NO_ID) outState.putInt(KEY_CONTAINER_ID, containerId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // After recreation the child manager already holds the restored child, so adding it again
        // would stack a second status page.
        if (childFragmentManager.findFragmentByTag(STATUS_TAG) == null) {
            val paymentId = requireArguments().getString("key_payment_id")
            childFragmentManager.beginTransaction()
                .replace(view.id, SynoVexSalesFragment.newInstance(SynoVexSalesFragment.Destination.PaymentStatus(paymentId, emptyMap())), STATUS_TAG)
                .commit()
        }
    }

    private companion object {
        const val STATUS_TAG = "payment_status"
        const val KEY_CONTAINER_ID = "key_container_id"
    }
}
