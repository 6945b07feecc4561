/*
 * Builds a SubscriptionViewFactory from the real region, address and Renbenor method mappers, each
 * fed by hand-written objects with fixed answers: one Pickup method, a default DraftOrder, no time
 * slot and a home address. Only the region changes: setRegion is called on the shared
 * RegionRepository before each group of buildViewData calls, and the footer note follows it. The
 * view data is then compared for the Loading, NotSubscribed and Subscribed states.
 */
package subscription.ui

import androidx.compose.ui.Alignment
import androidx.test.core.app.ApplicationProvider
import app.basket.BasketStore
import app.button2.ButtonState
import app.checkout7.AddressModel
import app.delivery.DeliveryTarget
import app.delivery.DraftOrder
import app.delivery.RenbenorMethod
import app.delivery.SlotSelection
import app.label.text.ResourceString
import app.order.renbenor.RenbenorMethodMapper
import app.order2.DeliveryType
import app.region.DeviceRegionSelector
import app.region.Region
import app.region.RegionPreferences
import app.region.RegionRepository
import app.ui.viewdata3.AlignedTextViewData
import app.ui.viewdata3.CheckBoxViewData
import app.ui.viewdata3.PrimaryButtonViewData
import belvatra.repository.ModelHolder
import checkin.domain.usecase.GetActiveRenbenorMethodUseCase
import checkin.domain.usecase.GetAvailableRenbenorMethodsUseCase
import checkin.domain.usecase.GetDraftOrderUseCaseHolder
import checkin.domain.usecase.InitAddressUseCase
import checkout.address.CheckoutAddressMapper
import com.eldevex.albertheijn.R
import delivery.timeslot.DeliveryTimeSlot
import delivery.timeslot.TimeSlotProvider
import kotlinx.coroutines.flow.MutableStateFlow
import listdomain.IsOrderModeUseCase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import payment.handler.PaymentCallbacks
import region.IsDutchRegionUseCase

/** The subscription screen: the form with its button state until subscribed, then the confirmation text; the fee note only in the Dutch region. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionViewFactoryTest {
    /**
     * The one method that every lookup returns, also used as origin and as the only entry.
     */
    private val pickup = RenbenorMethod(DeliveryType.Pickup, "Ophalen", null, null, null)
    private val methods = object : BasketStore {
        override val origin = MutableStateFlow(pickup)
        override fun getEntries() = listOf(pickup)
        override fun lookup(whichRenbenor: DeliveryType) = pickup
        override suspend fun refresh() = Unit
    }
    /**
     * Its handlers do nothing; stateFlow holds one default DraftOrder.
     */
    private val drafts = object : PaymentCallbacks {
        override fun handleAction(event: SlotSelection) = Unit
        override fun onStart() = Unit
        override fun onFinish() = Unit
        override fun handleRedirect(url: DraftOrder) = Unit
        override val stateFlow = MutableStateFlow(DraftOrder())
    }
    /**
     * There is never a time slot: hasTimeSlot is false and the flow holds null. Both
     * IsOrderModeUseCase instances are built over this object.
     */
    private val slots = object : TimeSlotProvider {
        override fun timeSlotStateFlow() = MutableStateFlow<DeliveryTimeSlot?>(null)
        override fun hasTimeSlot() = false
        override fun setTimeSlot(timeSlot: DeliveryTimeSlot?) = Unit
    }
    /**
     * get always returns a home target with only street, house number and city set; setValue
     * discards its value.
     */
    private val address = object : ModelHolder {
        override fun get() = DeliveryTarget.Home(AddressModel(street = "Dorpsstraat", houseNumber = "3", city = "Zaandam"))
        override fun setValue(value: DeliveryTarget?) = Unit
    }
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * The region comes from this repository, which is built over the application's device selector
     * and preferences; the test sets the region through it.
     */
    private val regions = RegionRepository(DeviceRegionSelector(app), RegionPreferences(app))
    private val factory = SubscriptionViewFactory(
        IsDutchRegionUseCase(regions),
        CheckoutAddressMapper(InitAddressUseCase(address), IsOrderModeUseCase(slots)),
        RenbenorMethodMapper(IsOrderModeUseCase(slots), GetActiveRenbenorMethodUseCase(methods),
            GetAvailableRenbenorMethodsUseCase(methods), GetDraftOrderUseCaseHolder(drafts)),
    )

    @Test
    fun theFormShowsUntilSubscribedAndTheFeeNoteOnlyInTheDutchRegion() {
        regions.setRegion(Region.NETHERLANDS)
        // In the Loading state with a valid form, the checkbox is checked and the button keeps its
        // text but shows Loading.
        val loading = factory.buildViewData(SubscriptionState.Loading, formValid = true)
        assertEquals(CheckBoxViewData(true, ResourceString(R.string.subscription_checkbox_text)), loading.checkBoxViewData)
        assertEquals(PrimaryButtonViewData(ResourceString(R.string.subscription_button_text), ButtonState.Loading), loading.primaryButtonViewData)
        assertEquals(ResourceString(R.string.dutch_region_fee_note), loading.footerText)
        // With an invalid form the button is Disabled. The safe call turns a missing button into
        // null, which fails the comparison.
        assertEquals(ButtonState.Disabled, factory.buildViewData(SubscriptionState.NotSubscribed, formValid = false).primaryButtonViewData?.state)

        regions.setRegion(Region.BELGIUM)
        // In the Belgium region after subscribing, the subtitle carries the e-mail address as its
        // format argument.
        val subscribed = factory.buildViewData(SubscriptionState.Subscribed("a@b.example"), formValid = true)
        assertEquals(AlignedTextViewData(Alignment.Start,
            ResourceString(R.string.subscription_subscribed_with_email_text_message, listOf("a@b.example"))), subscribed.subtitleViewData)
        // All four fields are null. With no form, button or footer shown, the fee note is gone as
        // well.
        assertEquals(listOf(null, null, null, null), listOf(subscribed.checkBoxViewData, subscribed.primaryButtonViewData,
            subscribed.secondaryButtonText, subscribed.footerText))
    }
}
