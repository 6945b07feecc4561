package app.product.details2

import nl.ah.appie.product.details.ui.view.ProductDetailsComposeActivity

/** The component's injection of the Compose product page activity (ActivityComponent's injectProductDetailsComposeActivity). */
interface ProductDetailsComposeInjector {
    fun injectProductDetailsComposeActivity(productDetailsComposeActivity: ProductDetailsComposeActivity)
}
