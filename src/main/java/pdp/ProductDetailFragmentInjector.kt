package pdp

import nl.ah.appie.feature.pdp.view.ProductDetailFragment

/** Implemented by the fragment component; fills the product page's fields. */
interface ProductDetailFragmentInjector {
    fun injectProductDetailFragment(fragment: ProductDetailFragment)
}
