package app.fragment.base

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.checkout7.Product2
import app.campaign2.ObserveAssignmentsUseCase
import app.di2.AppComponent
import app.label.LabelPresenter
import app.list2.ShoppingListHolder
import app.mylist.sync.MyListMutator
import app.order.listsync.ListMergeDependencies
import app.sharedlist.SharedListHolder
import app.shopping.list.GarleTroUseCases
import app.shoppinglist.model.ShoppingListEntry
import delivery.timeslot.DeliveryTimeSlot
import delivery.timeslot.TimeSlotProvider
import kotlinx.coroutines.flow.MutableStateFlow
import listdomain.CanProductBeOrderedUseCase
import listdomain.GetCurrentListUseCase
import listdomain.GetLastReservedAmountUseCase
import listdomain.GetShoppableQuantityUseCase
import listdomain.IsLastReservedProductUseCase
import listdomain.ShoppableOrderabilityChecker
import listdomain.IsOrderModeUseCase
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.listlogic.mylist.MyList
import nl.ah.appie.model.list.ProductListLine
import nl.ah.appie.model.list.TextListLine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import productcard.AvailabilityLabelFactory
import productcard.ProductAvailabilityMapper
import productcard.ProductViewDependencies
import productcard.ResponsiveProductCardViewDataMapper
import shopping.intent3.GarleTroReader
import sync.order.OrderListMutator

/** Accepting a received list merges its lines into my list: new lines are added, counts of lines already there add up. */
@RunWith(RobolectricTestRunner::class)
class SharedListMergerTest {

    private object NoSlot : TimeSlotProvider {
        override fun timeSlotStateFlow() = MutableStateFlow<DeliveryTimeSlot?>(null)
        override fun hasTimeSlot() = false
        override fun setTimeSlot(timeSlot: DeliveryTimeSlot?) = Unit
    }

    private fun cards(c: AppComponent, myLists: ShoppingListHolder<MyList>): ResponsiveProductCardViewDataMapper {
        val orders = c.orderListHolderProvider.get()
        val reserved = IsLastReservedProductUseCase(orders)
        val lastAmount = GetLastReservedAmountUseCase(orders)
        val assignments = ObserveAssignmentsUseCase(c.prilaNixRepositoryProvider.get())
        val quantity = GetShoppableQuantityUseCase(GetCurrentListUseCase(orders, myLists))
        return ResponsiveProductCardViewDataMapper(
            ProductViewDependencies(ProductAvailabilityMapper(assignments, lastAmount, quantity), lastAmount, quantity, assignments),
            CanProductBeOrderedUseCase(reserved),
            ShoppableOrderabilityChecker(IsOrderModeUseCase(NoSlot), CanProductBeOrderedUseCase(reserved)),
            reserved,
            LabelPresenter(c.featureFlagRepositoryProvider.get()),
            AvailabilityLabelFactory(lastAmount, GarleTroReader(c.garleTroStateHolderProvider.get())),
        )
    }

    @Test
    fun theSharedLinesAreMergedIntoMyList() {
        val c = ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent
        val myLists = c.myListHolderProvider.get()
        val milk = Product2(webshopId = 1L, title = "Milk")
        val myList = MyList().apply {
            setLines(listOf(ProductListLine(milk).apply { quantity = 2; isStricken = true }))
        }
        myLists.setList(myList)
        val viewModel = ReceiveSharedListViewModel(
            SharedListHolder(c.sharedListRepositoryProvider.get()),
            ListMergeDependencies(
                GetCurrentListUseCase(c.orderListHolderProvider.get(), myLists),
                MyListMutator(),
                OrderListMutator(),
                GarleTroUseCases(GarleTroReader(c.garleTroStateHolderProvider.get()), IsOrderModeUseCase(NoSlot)),
            ),
            IsOrderModeUseCase(NoSlot),
            c.orderListSyncSchedulerProvider.get(),
            c.myListSyncSchedulerProvider.get(),
            SharedListViewDataMapper(cards(c, myLists)),
            SavedStateHandle(mapOf("arg_shared_list_id" to "abc")),
        )
        viewModel.sharedListItems = listOf(
            ShoppingListEntry.Product(milk, 3, 0, false),
            ShoppingListEntry.Note(null, 1, false, "2 bananen"),
        )

        SharedListMerger(viewModel).invoke()

        val lines = myList.lines
        assertEquals(2, lines.size)
        val milkLine = lines.filterIsInstance<ProductListLine>().single()
        assertEquals(5, milkLine.quantity)
        assertFalse(milkLine.isStricken)
        assertEquals("2 bananen", lines.filterIsInstance<TextListLine>().single().shoppable.obvaBex)
    }
}
