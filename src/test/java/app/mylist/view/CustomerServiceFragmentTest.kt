package app.mylist.view

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import app.selnonia.FlowScreenHost
import app.tabs.StartScreenFactory
import app.tabs4.TabUiStateSaveable
import nl.ah.appie.mylist.mylistview.adapters.MyListListItems
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The my list tab's root screen, made as StartScreenFactory makes it, draws the rows its view model builds; a closed banner stays away. */
@RunWith(RobolectricTestRunner::class)
class CustomerServiceFragmentTest {

    @Test
    fun myListShowsTheViewModelsRows() {
        val root = showMyList()
        val items = root.viewModel.slotLiveData.value!!.items
        val list = findRecyclerView(root.requireView())!!
        // An empty list shows its empty state; every item the view model built is a row of the list.
        assertTrue(items.any { it is MyListListItems.EmptyStateItem })
        assertEquals(items.size, list.adapter!!.itemCount)
        assertTrue(list.childCount > 0)
    }

    @Test
    fun aDismissedLoginBannerStaysAway() {
        val root = showMyList()
        // A guest sees the login banner until it is closed.
        assertTrue(MyListListItems.BannerItem.AskLoginBanner in root.viewModel.slotLiveData.value!!.items)

        root.viewModel.onBannerDismissed(MyListListItems.BannerItem.AskLoginBanner)
        ShadowLooper.idleMainLooper()

        assertFalse(MyListListItems.BannerItem.AskLoginBanner in root.viewModel.slotLiveData.value!!.items)
    }

    private fun showMyList(): CustomerServiceFragment {
        val activity = Robolectric.buildActivity(FlowScreenHost::class.java).setup().get()
        val tab = StartScreenFactory().also { it.uiStateSaveable = TabUiStateSaveable(activity, "MyListTabFragment") }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab, "MyListTabFragment").commitNow()
        tab.childFragmentManager.executePendingTransactions()
        ShadowLooper.idleMainLooper()
        return tab.childFragmentManager.fragments.single() as CustomerServiceFragment
    }

    private fun findRecyclerView(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findRecyclerView(view.getChildAt(it)) }
        else -> null
    }
}
