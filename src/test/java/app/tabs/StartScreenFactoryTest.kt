package app.tabs

import app.label.text.ResourceString
import app.mylist.view.CustomerServiceFragment
import app.selnonia.FlowScreenHost
import app.tabs4.TabUiStateSaveable
import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The my list tab (StartScreenFactory) opens its root screen, whose view model builds the list's toolbar. */
@RunWith(RobolectricTestRunner::class)
class StartScreenFactoryTest {

    @Test
    fun myListTabShowsTheListToolbar() {
        val activity = Robolectric.buildActivity(FlowScreenHost::class.java).setup().get()
        val tab = StartScreenFactory().also { it.uiStateSaveable = TabUiStateSaveable(activity, "MyListTabFragment") }
        // made without a window: the screen and its view model are made, its rows compose nothing that outlives the test
        activity.supportFragmentManager.beginTransaction().add(tab, "MyListTabFragment").commitNow()
        tab.childFragmentManager.executePendingTransactions()
        ShadowLooper.idleMainLooper()

        val root = tab.childFragmentManager.fragments.single() as CustomerServiceFragment
        assertEquals(ResourceString(R.string.my_list), root.viewModel.toolbarState.value!!.title.title)
    }
}
