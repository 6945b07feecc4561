package app.order2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The kind of an order: delivered at home or at a pickup-delivery point, picked up, a special
 * order, or not known.
 */
@Parcelize
enum class OrderType : Parcelable {
    HOME_DELIVERY,
    PICKUP,
    PICKUP_DELIVERY,
    SPECIAL,
    UNKNOWN,
}
