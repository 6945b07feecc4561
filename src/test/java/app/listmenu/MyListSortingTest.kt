/*
 * Opens My List in its tab, fires the view model's sort event and works through the sort sheet.
 * The departments row must store Department as the sort type, and the store row must start the
 * store-choice activity. The stored choice is read back through a fresh PrefsListSortStorage over
 * AppPreferences.
 */
package app.listmenu

import android.content.Context
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import app.lifecycle.observer.trigger
import app.mylist.MyListSortStore
import app.mylist.sort.ListSortStorage
import app.mylist.sort.PrefsListSortStorage
import app.mylist.view.CustomerServiceFragment
import app.preferences2.AppPreferences
import app.selnonia.FlowScreenHost
import app.tabs.StartScreenFactory
import app.tabs4.TabUiStateSaveable
import com.eldevex.albertheijn.R
import nl.ah.appie.app.mylist.SelectStoreForMyListSortingActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * My List's sort button (the list view model's sort event) opens the sort menu outside order mode: departments sorts
 * the list from now on, the store row opens the store choice for the store sorting.
 */
@RunWith(RobolectricTestRunner::class)
class MyListSortingTest {

    @Test
    fun theSortMenuSortsByDepartmentsAndOpensTheStoreChoice() {
        val activity = Robolectric.buildActivity(FlowScreenHost::class.java).setup().get()
        val tab = StartScreenFactory().also { it.uiStateSaveable = TabUiStateSaveable(activity, "MyListTabFragment") }
        // commitNow adds the tab synchronously, and executePendingTransactions then runs the tab's
        // child transaction that adds the list fragment.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab, "MyListTabFragment").commitNow()
        tab.childFragmentManager.executePendingTransactions()
        ShadowLooper.idleMainLooper()
        val root = tab.childFragmentManager.fragments.single() as CustomerServiceFragment

        // trigger fires the sort event as the sort button would, without needing the button's
        // view.
        root.viewModel.sortEvents.trigger()
        ShadowLooper.idleMainLooper()

        // The !! fails the test if the event added no sheet under this tag.
        val sheet = root.childFragmentManager.findFragmentByTag("TAG_BOTTOM_SHEET_MY_LIST_SORTING")!!
        assertEquals("SortMenuFragment", sheet.javaClass.simpleName)
        // manual, departments, the store choice (no store chosen yet)
        val rows = sheet.requireView().findViewById<ViewGroup>(R.id.items_wrapper)
        assertEquals(3, rows.childCount)

        // The rows sit at fixed indices: index 1 is departments and index 2 is the store choice.
        rows.getChildAt(1).performClick()
        ShadowLooper.idleMainLooper()
        // A new storage object reads the persisted choice rather than any state held by the sheet.
        val storage = PrefsListSortStorage(MyListSortStore(AppPreferences(ApplicationProvider.getApplicationContext<Context>())))
        assertEquals(ListSortStorage.SortType.Department, storage.getSortType())

        rows.getChildAt(2).performClick()
        // nextStartedActivity returns the intent the click started, and its component names the
        // activity.
        assertEquals(SelectStoreForMyListSortingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
