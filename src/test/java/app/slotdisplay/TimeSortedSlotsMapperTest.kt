/*
 * Builds the slot mapping chain on fakes for the member repository and the basket store, feeds it
 * hand-made one-hour slots and checks the order, price type, availability and selection of the
 * view data. SlotPriceFormatter reaches the member and the active delivery method through use
 * cases built on those fakes.
 */
package app.slotdisplay

import app.basket.BasketStore
import app.delivery.RenbenorMethod
import app.member.holder.GetMemberUseCase
import app.member.repository.MembershipRepository
import app.model3.Member2
import app.order2.DeliveryType
import app.slot.SlotModel
import app.slot.SlotStatus
import app.slot.timeslots.SlotListItem
import app.slots2.Slot2
import checkin.domain.usecase.GetActiveRenbenorMethodUseCase
import checkin.domain.usecase.ShouldShowSynoVexPromoUseCase
import java.math.BigDecimal
import java.time.LocalDateTime
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test

/** The delivery slot list in time order: full slots show no price, a lowered charge shows as a discount, the chosen slot is marked. */
class TimeSortedSlotsMapperTest {
    private val member = Member2(
        id = 1, email = null, name = null, address = null, memberships = emptySet(), subscriptions = emptySet(),
        isSubscriptionActive = false, cards = emptySet(), customerType = Member2.CustomerType.B2C, dateOfBirth = null,
        phoneNumber = null, gender = null, company = null, canUpdate = false, externalIds = emptyList(),
        customerProfileAudiences = emptyList(),
    )
    private val members = object : MembershipRepository {
        override val dataSource = MutableStateFlow(member)
        override suspend fun addCard(cardNumber: String) = TODO()
        override suspend fun fetchAuthorizationStatus(registrationToken: String) = TODO()
        override suspend fun updateMembership(membershipModel: nl.ah.appie.member.domain.model.MembershipModel) = TODO()
        override suspend fun registerMembership(membershipModel: nl.ah.appie.member.domain.model.MembershipModel) = TODO()
        override suspend fun registerSubscription(subscriptionModel: nl.ah.appie.member.domain.model.SubscriptionModel) = TODO()
        override suspend fun updateSubscription(subscriptionModel: nl.ah.appie.member.domain.model.SubscriptionModel) = TODO()
        override suspend fun updateMemberDetails(input: app.member.service.UpdateMemberInputData) = TODO()
        override suspend fun getCurrentMember() = member
        override suspend fun syncMember() = Unit
        override suspend fun logout(reason: app.oauth.token.LogoutReason) = Unit
        override suspend fun storeToken(token: String) = Unit
        override suspend fun loadMembershipState() = Unit
        override suspend fun verifyCredentials(credentials: app.oauth.token.LoginCredentials, storedToken: String) = false
    }
    private val delivery = RenbenorMethod(type = DeliveryType.HomeDelivery, title = "Bezorgen", description = null, nudgedTitle = null, nudgedTooltip = null)
    /**
     * A store holding the single home-delivery method, returned whatever type is looked up.
     */
    private val store = object : BasketStore {
        override val origin = MutableStateFlow(delivery)
        override fun getEntries() = listOf(delivery)
        override fun lookup(whichRenbenor: DeliveryType) = delivery
        override suspend fun refresh() = Unit
    }

    /**
     * Makes a one-hour slot on 1 January 2024 starting at the given hour; charges are decimal
     * strings, and null leaves a charge unset.
     */
    private fun slot(hour: Int, status: SlotStatus, charge: String?, default: String?) = SlotModel(
        defaultServiceCharge = default?.let(::BigDecimal), deliveryLocationId = null, discountType = null, eco = false,
        endTime = LocalDateTime.of(2024, 1, 1, hour + 1, 0), serviceCharge = charge?.let(::BigDecimal), shiftCode = "A",
        startTime = LocalDateTime.of(2024, 1, 1, hour, 0), status = status,
    )

    @Test
    fun slotsComeInTimeOrderWithTheirPriceAndTheChosenOneMarked() {
        val getMember = GetMemberUseCase(members)
        val mapper = TimeSortedSlotsMapper(
            SlotViewDataMapper(
                SlotPriceFormatter(getMember, ShouldShowSynoVexPromoUseCase(getMember, GetActiveRenbenorMethodUseCase(store))),
                SlotContentDescriptionFormatter(),
            )
        )
        // A charge of 2.95 under a default of 4.95 is a discount, a charge of 0 against 4.95 a
        // discount to free, and the full slot starts earliest, at 8.
        val discounted = slot(10, SlotStatus.OPEN, "2.95", "4.95")
        val toFree = slot(12, SlotStatus.OPEN, "0", "4.95")
        val full = slot(8, SlotStatus.FULL, "4.95", "4.95")
        val items = ArrayList<SlotListItem>()

        // The input is out of time order, and the discounted slot's id is passed as the chosen
        // one.
        mapper.addToDisplayData(listOf(toFree, discounted, full), items, discounted.id.id)

        val slots = items.map { (it as SlotListItem.TimeSlot).viewData }
        // Sorted by start time, 8, 10 and 12 o'clock: full, discounted, then to-free.
        assertEquals(listOf(full.id, discounted.id, toFree.id), slots.map { it.slotId })
        assertEquals(true, slots[0] is Slot2.UnavailableSlot)
        // Discounted carries the charge paid first, then the default it replaces.
        assertEquals(Slot2.Price.Discounted(BigDecimal("2.95"), BigDecimal("4.95")), (slots[1] as Slot2.AvailableSlot).price)
        // A zero charge against a non-zero default carries only the default.
        assertEquals(Slot2.Price.DiscountedToFree(BigDecimal("4.95")), (slots[2] as Slot2.AvailableSlot).price)
        // Just the slot whose id matches the one passed in is marked.
        assertEquals(listOf(false, true, false), slots.map { it.isSelected })
    }

    @Test
    fun chargesAreComparedByValueWhateverTheirDecimals() {
        val getMember = GetMemberUseCase(members)
        val mapper = SlotViewDataMapper(
            SlotPriceFormatter(getMember, ShouldShowSynoVexPromoUseCase(getMember, GetActiveRenbenorMethodUseCase(store))),
            SlotContentDescriptionFormatter(),
        )
        // Maps an open slot at ten with no chosen id and returns its price; the cast fails if the
        // slot is not mapped as available.
        fun price(charge: String, default: String?) = (mapper.mapSlot(slot(10, SlotStatus.OPEN, charge, default), null) as Slot2.AvailableSlot).price

        // A zero charge written with two decimals and no default is plain Free.
        assertEquals(Slot2.Price.Free, price("0.00", null))
        // 4.95 and 4.950 differ for BigDecimal equals, which counts scale, but have the same
        // value, so the price is Regular, not Discounted.
        assertEquals(Slot2.Price.Regular(BigDecimal("4.95")), price("4.95", "4.950"))
    }
}
