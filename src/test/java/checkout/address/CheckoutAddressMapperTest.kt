/*
 * Builds the checkout address mapper over a fixed delivery target and a fixed order-mode flag,
 * then checks the text, hint and tooltip it produces for a slot notice. A pickup target keeps the
 * default hint and turns the notice into a pointer tooltip. A home target is highlighted without a
 * tooltip. In order mode, both the hint and the tooltip are empty.
 */
package checkout.address

import address.Address2
import app.checkout7.AddressModel
import app.delivery.DeliveryTarget
import app.label.text.ResourceString
import app.slot.SlotNotice
import belvatra.repository.ModelHolder
import checkin.domain.usecase.InitAddressUseCase
import com.eldevex.albertheijn.R
import delivery.timeslot.DeliveryTimeSlot
import delivery.timeslot.TimeSlotProvider
import kotlinx.coroutines.flow.MutableStateFlow
import listdomain.IsOrderModeUseCase
import org.junit.Assert.assertEquals
import org.junit.Test

class CheckoutAddressMapperTest {
    /**
     * Street, house number and extra give the first line, "Dorpsstraat 3a", and the city gives the
     * second.
     */
    private val home = AddressModel(street = "Dorpsstraat", houseNumber = "3", houseNumberExtra = "a", city = "Zaandam")

    /**
     * The holder always returns target and ignores writes; hasTimeSlot reports orderMode.
     */
    private fun mapper(target: DeliveryTarget, orderMode: Boolean) = CheckoutAddressMapper(
        InitAddressUseCase(object : ModelHolder {
            override fun get() = target
            override fun setValue(value: DeliveryTarget?) = Unit
        }),
        IsOrderModeUseCase(object : TimeSlotProvider {
            override fun timeSlotStateFlow() = MutableStateFlow<DeliveryTimeSlot?>(null)
            override fun hasTimeSlot() = orderMode
            override fun setTimeSlot(timeSlot: DeliveryTimeSlot?) = Unit
        }),
    )

    @Test
    fun pickupAddressCarriesTheSlotNoticeAsTooltip() {
        // Pickup point 7, outside order mode, with a success notice.
        val state = mapper(DeliveryTarget.Pickup(home, 7L), orderMode = false)
            .createState(SlotNotice.SlotNoticeSuccess("Gelukt"))
        assertEquals(
            Address2(
                ResourceString(R.string.checkout_hybrid_address, listOf("Dorpsstraat 3a", "Zaandam")),
                Address2.Hint.Default,
                Address2.Tooltip("Gelukt", Address2.Tooltip.Style.IconAndPointer),
            ),
            state,
        )
    }

    @Test
    fun homeAddressIsHighlightedWithoutTooltipAndOrderModeDropsTheHint() {
        val notice = SlotNotice.SlotNoticeInfo("Let op")
        val home = mapper(DeliveryTarget.Home(home), orderMode = false).createState(notice)!!
        assertEquals(Address2.Hint.Highlight to null, home.hint to home.tooltip)
        // Here home is the local Address2 from above, so this.home names the AddressModel field. A
        // one-time target in order mode gives neither a hint nor a tooltip.
        val ordering = mapper(DeliveryTarget.OneTime(this.home, ""), orderMode = true).createState(notice)!!
        assertEquals(null to null, ordering.hint to ordering.tooltip)
    }
}
