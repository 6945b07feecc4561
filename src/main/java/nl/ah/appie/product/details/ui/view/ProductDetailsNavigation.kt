package nl.ah.appie.product.details.ui.view

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The navigation into the Compose product details screen. */
object ProductDetailsNavigation {

    /** The product shown, and whether the screen lets the user choose it. */
    @Parcelize
    data class Args(val productId: Long, val chooseProduct: Boolean) : Parcelable
}
