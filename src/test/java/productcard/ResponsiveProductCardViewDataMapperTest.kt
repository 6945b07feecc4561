/*
 * Checks two things: which availability label AvailabilityLabelFactory picks under each GarleTro
 * state, and what card ResponsiveProductCardViewDataMapper builds from a Product2. Every
 * dependency is wired by hand from the app's generated component and in-memory list holders. The
 * order list starts as null, and the time slot provider never holds a slot. The GarleTro state
 * holder is shared: the label factory reads it through GarleTroReader and the tests write it.
 * Setting intent.garleTroState.value before a call therefore decides which label branch runs.
 */
package productcard

import androidx.test.core.app.ApplicationProvider
import nl.ah.appie.app.AppieApplication
import app.campaign2.ObserveAssignmentsUseCase
import app.checkout7.Product2
import app.checkout7.Product2.AssortmentStatus
import app.di2.AppComponent
import app.label.LabelPresenter
import app.label.text.ResourceString
import app.list2.InMemoryListHolder
import com.eldevex.albertheijn.R
import delivery.timeslot.DeliveryTimeSlot
import delivery.timeslot.TimeSlotProvider
import garletro.GarleTro
import kotlinx.coroutines.flow.MutableStateFlow
import listdomain.CanProductBeOrderedUseCase
import listdomain.GetCurrentListUseCase
import listdomain.GetLastReservedAmountUseCase
import listdomain.GetShoppableQuantityUseCase
import listdomain.IsLastReservedProductUseCase
import listdomain.IsOrderModeUseCase
import listdomain.ShoppableOrderabilityChecker
import nl.ah.appie.listlogic.mylist.MyList
import nl.ah.appie.listlogic.order.OrderList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shopping.intent3.GarleTroReader

/** The small grid card: availability label by shopping intent, pick-and-mix tile, sponsored label. */
@RunWith(RobolectricTestRunner::class)
class ResponsiveProductCardViewDataMapperTest {

    /**
     * Feeds IsOrderModeUseCase. Its flow holds null, hasTimeSlot is always false and setTimeSlot
     * does nothing, so no delivery slot ever exists.
     */
    private object NoSlot : TimeSlotProvider {
        override fun timeSlotStateFlow() = MutableStateFlow<DeliveryTimeSlot?>(null)
        override fun hasTimeSlot() = false
        override fun setTimeSlot(timeSlot: DeliveryTimeSlot?) = Unit
    }

    private val component = ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent
    /**
     * This is the same holder that labels reads through GarleTroReader, so writing garleTroState
     * here changes the labels' answers.
     */
    private val intent = component.garleTroStateHolderProvider.get()
    /**
     * Holds no order list (null), so the reserved-product and last-reserved-amount use cases built
     * on it see no order.
     */
    private val orders = InMemoryListHolder<OrderList>(null)
    private val reserved = IsLastReservedProductUseCase(orders)
    private val lastAmount = GetLastReservedAmountUseCase(orders)
    private val labels = AvailabilityLabelFactory(lastAmount, GarleTroReader(intent))
    private val assignments = ObserveAssignmentsUseCase(component.prilaNixRepositoryProvider.get())
    /**
     * The current list is taken from the empty order holder and an empty MyList.
     */
    private val quantity = GetShoppableQuantityUseCase(GetCurrentListUseCase(orders, InMemoryListHolder(MyList())))
    /**
     * Gets the same reserved, lastAmount, quantity, assignments and labels instances as the fields
     * above, so the card and the direct label calls share one state.
     */
    private val mapper = ResponsiveProductCardViewDataMapper(
        ProductViewDependencies(ProductAvailabilityMapper(assignments, lastAmount, quantity), lastAmount, quantity, assignments),
        CanProductBeOrderedUseCase(reserved),
        ShoppableOrderabilityChecker(IsOrderModeUseCase(NoSlot), CanProductBeOrderedUseCase(reserved)),
        reserved,
        LabelPresenter(component.featureFlagRepositoryProvider.get()),
        labels,
    )

    @Test
    fun theStoreIntentLabelsAProductTheStoreDoesNotHold() {
        val notInStore = Product2(webshopId = 1L, assortmentStatus = AssortmentStatus.IN_ASSORTMENT,
            properties = mapOf("da_available_in_store" to listOf("false")))
        val gone = Product2(webshopId = 2L, assortmentStatus = AssortmentStatus.NOT_IN_ASSORTMENT)

        // Under STORE only the store property produces a label, and not-in-assortment gives null.
        // Under ECOM it is the reverse: the store property is ignored and not-in-assortment gives
        // not_available.
        intent.garleTroState.value = GarleTro.STORE
        assertEquals(ResourceString(R.string.product_not_in_store), labels.getAvailabilityLabel(notInStore))
        assertNull(labels.getAvailabilityLabel(gone))
        intent.garleTroState.value = GarleTro.ECOM
        assertNull(labels.getAvailabilityLabel(notInStore))
        assertEquals(ResourceString(R.string.not_available), labels.getAvailabilityLabel(gone))
    }

    @Test
    fun aMixAndMatchOfferShowsThePickAndMixTile() {
        // Clears the shared GarleTro state, so this card is built with no shopping intent.
        intent.garleTroState.value = null
        val card = mapper.map(ResponsiveProductCardViewDataMapperParams(
            Product2(webshopId = 3L, title = "Cola", isSponsored = true, isMultiplePossible = true, maxQuantity = 3),
            "search", null))

        assertNotNull(card.pickAndMixViewData)
        assertTrue(card.isShowAdvertisementLabel)
        assertEquals("Cola", card.titleViewData.text)
        assertEquals("search", card.listName)
        assertNull(mapper.map(ResponsiveProductCardViewDataMapperParams(
            Product2(webshopId = 4L, isMultiplePossible = true, maxQuantity = 1), "search", null)).pickAndMixViewData)
    }
}
