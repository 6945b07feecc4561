package common

import androidx.fragment.app.Fragment
import app.fragment.insets.FragmentInsetsListener
import nl.ah.appie.feature.pdp.view.ProductDetailFragment
import productdetail.viewdata.ProductDetailArgs

/**
 * Opens the destinations a screen's view model asks for, on the tab that shows [fragment]: another product's page
 * for [ProductDetailArgs].
 */
class NavigationHandler {

    /** The screen whose host opens the destinations; set before its destinations are observed. */
    var fragment: Fragment? = null

    fun navigate(destination: Any?) {
        val host = fragment?.activity as? FragmentInsetsListener ?: return
        when (destination) {
            is ProductDetailArgs -> host.onChildFragmentAdded(ProductDetailFragment.newInstance(destination))
        }
    }
}
