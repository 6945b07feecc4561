/*
 * Models a time slot that is either unavailable or available; both expose an id, interval text and
 * selection, but only available slots carry a price.
 */
package app.slots2

import app.slot.SlotId
import app.label.text.UiText
import java.math.BigDecimal

sealed interface Slot2 {
    val slotId: SlotId
    val timeInterval: String
    val isSelected: Boolean

    data class UnavailableSlot(
        override val slotId: SlotId,
        val selected: Boolean,
        override val timeInterval: String,

        val contentDescription: UiText,
    ) : Slot2 {
        /**
         * isSelected simply returns the selected constructor value, so copy and equality go
         * through selected.
         */
        override val isSelected: Boolean get() = selected
    }

    data class AvailableSlot(
        override val slotId: SlotId,
        val price: Price,
        override val timeInterval: String,
        val selected: Boolean,

        val contentDescription: UiText,
    ) : Slot2 {
        override val isSelected: Boolean get() = selected
    }

    /**
     * A price is free, regular, discounted with the original amount kept, or discounted down to
     * free.
     */
    sealed class Price {
        data object Free : Price()
        data class Regular(val price: BigDecimal) : Price()
        data class Discounted(val price: BigDecimal, val priceWithoutDiscount: BigDecimal) : Price()
        data class DiscountedToFree(val priceWithoutDiscount: BigDecimal) : Price()
    }
}
