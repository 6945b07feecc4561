/*
 * Each test seeds the list holder with one milk line at quantity 2 and opens the my list tab on a
 * new host activity. It then reaches the row through the RecyclerView's ProductCollectionAdapter
 * and that adapter's one BasketProductCardAdapterDelegate. Row actions call the delegate's
 * callbacks directly, so no touch events are sent. Results are read from the activity's started
 * intents, from the holder's counts or from the view model's rows. showMyList must run before any
 * helper, because activity and root are lateinit and the list has to be set before the fragment is
 * built.
 */
package app.mylist.view

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.checkout7.Product2
import app.di2.AppComponent
import app.selnonia.FlowScreenHost
import app.swipe.ItemRelativePosition
import app.tabs.StartScreenFactory
import app.tabs4.TabUiStateSaveable
import com.google.android.material.snackbar.SnackbarContentLayout
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.listlogic.mylist.MyList
import nl.ah.appie.model.list.ProductListLine
import nl.ah.appie.mylist.mylistview.adapters.MyListListItems
import nl.ah.appie.mylist.mylistview.adapters.ProductCollectionAdapter
import nl.ah.appie.mylist.mylistview.adapters.products.BasketProductCardAdapterDelegate
import nl.ah.appie.product.details.ui.view.ProductDetailsComposeActivity
import nl.ah.appie.recommendations.view.ChooseAlternativeProductActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

/**
 * A product row of the my list tab acts through the list's own adapter, fragment and view model: its tap opens the
 * product's page, its alternatives button the alternatives screen, its minus lowers the line's quantity, and a row
 * swiped away comes back on the undo prompt.
 */
@RunWith(RobolectricTestRunner::class)
class ListItemActionsTest {

    /**
     * The assertions read the list holder's counts through this component after each row action.
     */
    private val component = ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent
    /**
     * This is the only product of the seeded list; showMyList gives its line quantity 2, so a
     * minus leaves 1 and an undo brings back 2.
     */
    private val milk = Product2(webshopId = 7L, title = "Milk")
    private lateinit var activity: FlowScreenHost
    private lateinit var root: CustomerServiceFragment

    @Test
    fun aRowsTapOpensTheProductsPage() {
        showMyList()

        // The card passed in is the seeded list's only row, and 0 is given as its relative
        // position.
        cardDelegate().onProductClicked(ItemRelativePosition(0), milkCard().card)
        ShadowLooper.idleMainLooper()

        // nextStartedActivity hands out the oldest intent that the activity started and has not
        // yet been taken, so this checks the first start since setup.
        assertEquals(ProductDetailsComposeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aRowsAlternativesButtonOpensTheAlternatives() {
        showMyList()

        cardDelegate().onChooseAlternativeClicked(ItemRelativePosition(0), milkCard().card)
        ShadowLooper.idleMainLooper()

        assertEquals(ChooseAlternativeProductActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aRowsMinusLowersItsQuantity() {
        showMyList()

        // The count is read without idling the looper, so this test needs the minus to reach the
        // holder within the call, taking 2 down to 1.
        cardDelegate().onMinusClicked(ItemRelativePosition(0), milkCard().card)

        assertEquals(1, component.myListHolderProvider.get().list!!.getItemCount(milk))
    }

    @Test
    fun aRowWhoseQuantityChangedIsTheSameRowWithNewContent() {
        showMyList()
        // This keeps the row as it was before the minus; after the looper runs, milkCard() returns
        // the adapter's rebuilt row.
        val before = milkCard()

        cardDelegate().onMinusClicked(ItemRelativePosition(0), before.card)
        ShadowLooper.idleMainLooper()

        // The delegate's identity check still matches the rebuilt row, so the list treats it as
        // one row updated. Its contents check differs, quantity 2 against 1, so the row is
        // rebound.
        assertTrue(cardDelegate().areItemsTheSame(before, milkCard()))
        assertFalse(cardDelegate().areContentsTheSame(before, milkCard()))
    }

    @Test
    fun aSwipedAwayRowComesBackOnUndo() {
        showMyList()
        // The swipe removes the whole line at once, so the count drops from 2 to 0, not to 1.
        root.viewModel.onLineRemovedBySwipe(milkCard().productListLine)
        assertEquals(0, component.myListHolderProvider.get().list!!.getItemCount(milk))

        // The prompt is taken while it shows, task by task before its timeout; the looper runs on through delayed
        // tasks too, as the prompt may first wait for an earlier one (of another test) to leave.
        val looper = shadowOf(Looper.getMainLooper())
        var prompt: View? = null
        var tasks = 0
        // The loop runs at most 1000 tasks. It stops early when the prompt is found or when the
        // next scheduled task time is zero, meaning no task is queued. If the prompt never
        // appears, prompt stays null and the cast below throws.
        while (prompt == null && tasks++ < 1000 && looper.nextScheduledTaskTime != Duration.ZERO) {
            looper.runOneTask()
            // The search starts from the window's decor view, so the prompt is found wherever it
            // is attached in the window.
            prompt = findView(activity.window.decorView) { it is SnackbarContentLayout }
        }
        (prompt as SnackbarContentLayout).actionView.performClick()
        ShadowLooper.idleMainLooper()

        // Undo restores the line whole: its quantity is 2 again and the view model shows exactly
        // one product row.
        assertEquals(2, component.myListHolderProvider.get().list!!.getItemCount(milk))
        assertEquals(1, root.viewModel.slotLiveData.value!!.items.filterIsInstance<MyListListItems.ProductCardItem>().size)
    }

    /**
     * The list is set before the activity is built, so the fragment's first rows already hold the
     * milk line. Running the child transactions and idling the main looper leaves the tab with a
     * single child, the list screen.
     */
    private fun showMyList() {
        component.myListHolderProvider.get().setList(MyList().apply {
            setLines(listOf(ProductListLine(milk).apply { quantity = 2 }))
        })
        activity = Robolectric.buildActivity(FlowScreenHost::class.java).setup().get()
        val tab = StartScreenFactory().also { it.uiStateSaveable = TabUiStateSaveable(activity, "MyListTabFragment") }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab, "MyListTabFragment").commitNow()
        tab.childFragmentManager.executePendingTransactions()
        ShadowLooper.idleMainLooper()
        root = tab.childFragmentManager.fragments.single() as CustomerServiceFragment
    }

    /**
     * The RecyclerView is found by searching the fragment's view; the cast throws if its adapter
     * is not a ProductCollectionAdapter.
     */
    private fun adapter(): ProductCollectionAdapter =
        (findView(root.requireView()) { it is RecyclerView } as RecyclerView).adapter as ProductCollectionAdapter

    /**
     * single() requires exactly one card delegate among the adapter's delegates.
     */
    private fun cardDelegate(): BasketProductCardAdapterDelegate =
        adapter().itemAdapter.delegates.filterIsInstance<BasketProductCardAdapterDelegate>().single()

    /**
     * The adapter's current items are read on each call, so after a change this returns the new
     * row; single() requires exactly one product row.
     */
    private fun milkCard(): MyListListItems.ProductCardItem =
        adapter().items.filterIsInstance<MyListListItems.ProductCardItem>().single()

    /**
     * The search is depth-first: the view itself is tested first, then its children in index
     * order, and the first match is returned, or null when nothing matches.
     */
    private fun findView(view: View, predicate: (View) -> Boolean): View? = when {
        predicate(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findView(view.getChildAt(it), predicate) }
        else -> null
    }
}
