package stateobservers

import androidx.lifecycle.Observer
import navargs.ProductDetailMode as Mode
import nl.ah.appie.feature.pdp.view.ProductDetailFragment
import productstate.ProductState

/**
 * Keeps the product page's loaded product (its share action needs it) and offers its menu (as the middle
 * version's ProductOverviewObserver does). [kind] is the
 * decompiled merged observer's case: 3 is the product page's.
 */
class ProductStateObserver(private val fragment: ProductDetailFragment, val kind: Int) : Observer<ProductState> {
    override fun onChanged(value: ProductState) {
        fragment.productState = value
        // The share and favourite actions are not offered inside the bonus box or for sponsored content.
        fragment.setHasOptionsMenu(fragment.args.mode !in listOf(Mode.BONUS_BOX_PREVIEW, Mode.BONUS_BOX_ACTIVATED, Mode.SPONSORED_CONTENT))
    }
}
