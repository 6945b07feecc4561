/*
 * Invokes small holder objects directly, with no UI composed, and checks the value each one hands
 * on. PageSelectAction passes the DctError's payment action to its callback. DispatchingFunction0
 * with mode 0 reads "item_id" from a SavedStateHandle. ValueSupplier, with mode 1, unwraps the
 * lane from a list item; with mode 0, it tests a fraction against a bound.
 */
package app.checkout

import androidx.compose.foundation.lazy.LazyListState
import androidx.lifecycle.SavedStateHandle
import app.checkout.overview2.ContentState
import app.checkout.payment.PaymentAction
import app.checkout.viewmodel.DispatchingFunction0
import app.checkout2.ValueSupplier
import app.compose.recycler.ComposeItemAccess
import app.label.text.RawString
import app.lane.DontForgetLaneViewData
import app.swipe.ItemRelativePosition
import nl.ah.appie.mylist.mylistview.adapters.MyListListItems
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The checkout's Java holders hand on the values their sources carry. */
@RunWith(RobolectricTestRunner::class)
class CheckoutClickHoldersTest {

    @Test
    fun dctErrorRetryGoesToTheSelectCallback() {
        val error = ContentState.DctError(RawString("Betaling mislukt"), RawString("Probeer opnieuw"), PaymentAction.None)
        var selected: Any? = null
        // The callback's parameter is typed Any? explicitly; assertSame then checks that the very
        // same action instance arrived.
        PageSelectAction({ it: Any? -> selected = it }, error).invoke()
        assertSame(PaymentAction.None, selected)
    }

    @Test
    fun itemIdIsReadFromTheSavedStateHandle() {
        val handle = SavedStateHandle(mapOf("item_id" to 42L))
        // The handle stores 42 as a Long, and the result is compared as a Long.
        assertEquals(42L, DispatchingFunction0(handle, 0).invoke())
    }

    @Test
    fun laneSupplierGivesTheBoundLanesViewData() {
        val lane = DontForgetLaneViewData(emptyList(), RawString("Vergeet niet"), 0, LazyListState())
        val access = object : ComposeItemAccess<MyListListItems> {
            override fun getItem(): MyListListItems = MyListListItems.DontForgetLaneItem(lane)
            // getPosition throws, so the test fails if the supplier asks for the position; getItem
            // alone must be enough.
            override fun getPosition(): ItemRelativePosition = throw UnsupportedOperationException()
        }
        assertSame(lane, ValueSupplier(access, 1).invoke())
    }

    @Test
    fun fractionSupplierIsTrueOnlyBelowThreeTenths() {
        // 0.25 gives true and 0.3 gives false, so the 0.3 bound is exclusive.
        assertEquals(true, ValueSupplier({ 0.25f }, 0).invoke())
        assertEquals(false, ValueSupplier({ 0.3f }, 0).invoke())
    }
}
