package nl.ah.appie.feature.pdp.view.adapter

import app.checkout7.Product2

/** Which products the bundle lane's card delegate takes. */
object ExtraViewTypes {

    /** Every product of a bundle gets a card. */
    fun CHECK(product: Product2): Boolean = true
}
