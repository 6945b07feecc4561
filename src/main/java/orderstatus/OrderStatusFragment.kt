package orderstatus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import com.eldevex.albertheijn.R
import orderdetail.OrderDetailFragment

/**
 * The order status route of tabs.FragmentFactory (orderStatus(orderId), "orderId"; the home tab's order links and
 * Destination.OrderDetail): it hosts the order detail screen (orderdetail.OrderDetailFragment: the order's track and
 * trace, its actions and its products) as its one child, handing on its arguments (the child's view model reads
 * "orderId" from them).
 */
class OrderStatusFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentContainerView(inflater.context).apply { id = R.id.fragment_container }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After a recreation the child manager restores the detail screen itself.
        if (savedInstanceState == null) {
            val detail = OrderDetailFragment().apply { arguments = this@OrderStatusFragment.arguments }
            childFragmentManager.beginTransaction().replace(R.id.fragment_container, detail).commit()
        }
    }
}
