package orderhistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import com.eldevex.albertheijn.R
import myorders.overview.OrderHubFragment

/**
 * The order history route of tabs.FragmentFactory: it hosts the orders overview (myorders.overview.OrderHubFragment,
 * the upcoming and earlier orders of "/producten/eerder-gekocht/bestellingen") as its one child.
 */
class OrderHistoryFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentContainerView(inflater.context).apply { id = R.id.fragment_container }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After a recreation the child manager restores the overview itself.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().replace(R.id.fragment_container, OrderHubFragment()).commit()
        }
    }
}
