package app.listmenu

import android.os.Looper
import app.mylist.sort.ListSortStorage
import app.mylist.view.CustomerServiceFragment
import app.selnonia.FlowScreenHost
import app.tabs.StartScreenFactory
import app.tabs4.TabUiStateSaveable
import backend.StandInBackend
import nl.ah.appie.mylist.mylistview.adapters.MyListListItems
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Departments sorting chosen for My List stays after the sync: the list view model asks the stand-in for the list in
 * department order, which answers the sorting D, and the rows come in the departments' order (dairy before the bakery).
 */
@RunWith(RobolectricTestRunner::class)
class DepartmentSortingTest {

    @Test
    fun departmentsSortingStaysAfterTheSync() {
        val activity = Robolectric.buildActivity(FlowScreenHost::class.java).setup().get()
        val tab = StartScreenFactory().also { it.uiStateSaveable = TabUiStateSaveable(activity, "MyListTabFragment") }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab, "MyListTabFragment").commitNow()
        tab.childFragmentManager.executePendingTransactions()
        val root = tab.childFragmentManager.fragments.single() as CustomerServiceFragment
        // the list the stand-in holds, in its manual order (the newest line first)
        assertEquals(listOf("Volkoren brood", "Halfvolle melk"), awaitRows(root) { it.size == 2 })

        root.viewModel.onSortChanged(ListSortStorage.SortType.Department)

        assertEquals(listOf("Halfvolle melk", "Volkoren brood"), awaitRows(root) { it.firstOrNull() == "Halfvolle melk" })
    }

    /** The product rows' titles once [done] holds for them (the list syncs with the stand-in off the main thread). */
    private fun awaitRows(root: CustomerServiceFragment, done: (List<String>) -> Boolean): List<String> {
        var rows = emptyList<String>()
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            rows = root.viewModel.slotLiveData.value?.items.orEmpty().filterIsInstance<MyListListItems.ProductCardItem>()
                .map { it.productListLine.shoppable.title }
            if (done(rows)) break
            Thread.sleep(20)
        }
        return rows
    }

    companion object {
        private var standIn: StandInBackend? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            standIn = StandInBackend.start(File("stubs/backend/data").absoluteFile).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            standIn?.stop()
            standIn = null
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
