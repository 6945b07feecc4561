/*
 * Gets a MyListItemMapper from the app's component and compares only the classes of the items that
 * make returns. kinds fixes the first argument to null and two other flags to false, varying only
 * the order, the banner dismissal and the store flag. The last test writes a list into the
 * component's list holder, and the mapper's output changes to show it.
 */
package mylistview

import androidx.lifecycle.SavedStateHandle
import org.robolectric.RuntimeEnvironment
import app.checkout7.ObvaBexModel
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.order2.ClaimStatus
import app.order2.OrderModel
import app.order2.OrderType
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.listlogic.mylist.MyList
import nl.ah.appie.model.list.TextListLine
import nl.ah.appie.mylist.mylistview.adapters.MyListListItems
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import java.time.LocalDateTime

/** The my list's rows: a guest's login banner until dismissed, the empty state, the journey starter's order (not in store), the lines. */
@RunWith(RobolectricTestRunner::class)
class MyListItemMapperTest {

    private val component = (RuntimeEnvironment.getApplication() as AppieApplication).generatedComponent() as AppComponent
    private val mapper = ViewModelComponent(component, SavedStateHandle()).createMyListItemMapper()
    private val order = OrderModel(orderId = 1, state = ClaimStatus.ORDERED, type = OrderType.HOME_DELIVERY,
        deliveryDate = LocalDate.of(2026, 12, 19), closingDateTime = LocalDateTime.of(2026, 12, 18, 22, 0))

    /**
     * Maps each item to its class, so the tests check the kinds of items and their order, not
     * their content.
     */
    private fun kinds(order: OrderModel? = null, bannerDismissed: Boolean = false, store: Boolean = false) =
        mapper.make(null, order, bannerDismissed, false, false, store) {}.items.map { it::class }

    @Test
    fun anEmptyListShowsTheGuestBannerUntilDismissedAndTheEmptyState() {
        assertEquals(listOf(MyListListItems.BannerItem.AskLoginBanner::class, MyListListItems.EmptyStateItem::class), kinds())
        // Dismissing the banner removes only the banner item.
        assertEquals(listOf(MyListListItems.EmptyStateItem::class), kinds(bannerDismissed = true))
    }

    @Test
    fun theJourneyStarterOrderShowsOutsideAStoreVisitOnly() {
        assertTrue(MyListListItems.ObleLiaItem::class in kinds(order = order, bannerDismissed = true))
        // Setting the store flag is the only change, and it hides the order item.
        assertTrue(MyListListItems.ObleLiaItem::class !in kinds(order = order, bannerDismissed = true, store = true))
    }

    @Test
    fun aListWithLinesShowsItsRowsInsteadOfTheEmptyState() {
        // Puts a list with one text line of quantity 1 into the component's holder.
        component.myListHolderProvider.get().setList(MyList().apply { addLines(listOf(TextListLine(ObvaBexModel("melk", "melk", false)).apply { quantity = 1 })) })

        // That one text line yields one DefaultObvaBexItem, with no banner and no empty state.
        assertEquals(listOf(MyListListItems.DefaultObvaBexItem::class), kinds(bannerDismissed = true))
    }
}
