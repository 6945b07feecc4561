package ka0

import gw.DeliveryOption

/** The delivery moment of the order being checked out: a chosen slot, or none. */
sealed interface DeliverySelection {
    data class Slot(val option: DeliveryOption) : DeliverySelection

    data object None : DeliverySelection
}
