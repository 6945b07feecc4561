package stateobservers

import androidx.lifecycle.Observer
import nl.ah.appie.feature.pdp.view.ProductDetailFragment
import productstate.ProductState

/**
 * Keeps the product page's loaded product (its share action needs it) and refreshes its menu. [kind] is the
 * decompiled merged observer's case: 3 is the product page's.
 */
class ProductStateObserver(private val fragment: ProductDetailFragment, val kind: Int) : Observer<ProductState> {
    override fun onChanged(value: ProductState) {
        fragment.productState = value
        fragment.activity?.invalidateOptionsMenu()
    }
}
