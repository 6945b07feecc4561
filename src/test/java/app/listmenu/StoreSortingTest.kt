package app.listmenu

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import app.checkout7.AddressModel
import app.coordinates.Coordinates
import app.mylist.MyListSortStore
import app.mylist.sort.ListSortStorage
import app.mylist.sort.PrefsListSortStorage
import app.mylist.view.CustomerServiceFragment
import app.preferences2.AppPreferences
import app.selnonia.FlowScreenHost
import app.store.model.StoreModel
import app.tabs.StartScreenFactory
import app.tabs4.TabUiStateSaveable
import backend.StandInBackend
import com.eldevex.albertheijn.R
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
 * A store chosen in the sort sheet's store choice sorts My List from then on: the list view model asks the stand-in
 * for the list in that store's order, and the rows come in the store's department order.
 */
@RunWith(RobolectricTestRunner::class)
class StoreSortingTest {

    @Test
    fun aChosenStoreSortsTheListInItsOrder() {
        val activity = Robolectric.buildActivity(FlowScreenHost::class.java).setup().get()
        val tab = StartScreenFactory().also { it.uiStateSaveable = TabUiStateSaveable(activity, "MyListTabFragment") }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab, "MyListTabFragment").commitNow()
        tab.childFragmentManager.executePendingTransactions()
        val root = tab.childFragmentManager.fragments.single() as CustomerServiceFragment
        // the list the stand-in holds, in its manual order (the newest line first)
        assertEquals(listOf("Volkoren brood", "Halfvolle melk"), awaitRows(root) { it.size == 2 })

        root.viewModel.onSortingSelected()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = root.childFragmentManager.findFragmentByTag("TAG_BOTTOM_SHEET_MY_LIST_SORTING")!!
        sheet.requireView().findViewById<ViewGroup>(R.id.items_wrapper).getChildAt(2).performClick()
        val storeChoice = shadowOf(activity).nextStartedActivity
        // the store choice saves Damrak 70 (1120: dairy first, the bakery last) and reports it
        PrefsListSortStorage(MyListSortStore(AppPreferences(ApplicationProvider.getApplicationContext<Context>())))
            .setSortType(ListSortStorage.SortType.Store(StoreModel(1120, AddressModel("Damrak", "70", null, "1012LM", "Amsterdam", "NLD"),
                null, null, null, Coordinates(longitude = 4.898, latitude = 52.3765), null, emptyList())))
        shadowOf(activity).receiveResult(storeChoice, Activity.RESULT_OK, null)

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
