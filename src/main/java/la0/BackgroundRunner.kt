package la0

import gw.DeliveryOption
import ka0.DeliverySelection

/** Picks the delivery selection of the offered [options]: the first option as the slot, none where none is offered. */
open class BackgroundRunner {
    open fun buildDeliverySelection(options: List<DeliveryOption>): DeliverySelection =
        options.firstOrNull()?.let { DeliverySelection.Slot(it) } ?: DeliverySelection.None
}
