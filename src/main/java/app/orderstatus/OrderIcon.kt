/*
 * Maps the two order kinds, DeliveryOrder and PupOrder, to drawable icon resource ids.
 */
package app.orderstatus

import com.eldevex.albertheijn.R

internal sealed interface OrderIcon {
    val icon: Int

    data object DeliveryOrder : OrderIcon {
        override val icon: Int = R.drawable.ah_ui_truck_24
    }

    data object PupOrder : OrderIcon {
        override val icon: Int = R.drawable.ah_ui_compact_store_24
    }
}
