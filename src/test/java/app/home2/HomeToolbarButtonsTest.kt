package app.home2

import android.os.Looper
import androidx.fragment.app.Fragment
import app.elledor.ProductSearchFragment
import app.mylist.view.CustomerServiceFragment
import app.hilt2.HiltHostActivity
import app.tabs.HomeScreenFactory
import app.tabs4.TabUiStateSaveable
import com.eldevex.albertheijn.R
import messagecenter.MessageCenterFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Home toolbar's buttons (HomeToolbarViewDataMaker): a tapped button's icon opens its screen on the tab. */
@RunWith(RobolectricTestRunner::class)
class HomeToolbarButtonsTest {

    /** Taps the toolbar button of [icon] on the Home tab's root as the component injects it; the screen it opened. */
    private fun opened(icon: Int): Fragment {
        val host = Robolectric.buildActivity(HiltHostActivity::class.java).setup()
        val activity = host.get()
        val tab = HomeScreenFactory().also { it.uiStateSaveable = TabUiStateSaveable(activity, "HomeTabFragment") }
        // the tab and its root are made without a window (as HomeScreenFactoryTest does): the feed composes nothing
        activity.supportFragmentManager.beginTransaction().add(tab, "HomeTabFragment").commitNow()
        tab.childFragmentManager.executePendingTransactions()
        val home = tab.childFragmentManager.fragments.single() as HomeFragment

        home.viewModel.onShoppingEvent(ShoppingEvent.OnGarleTroButtonClick(icon))
        shadowOf(Looper.getMainLooper()).idle()

        activity.supportFragmentManager.beginTransaction().remove(tab).commitNow()
        host.pause().stop().destroy()
        return activity.opened.single()
    }

    @Test
    fun theShoppingListButtonOpensTheShoppingList() {
        assertEquals(CustomerServiceFragment::class.java, opened(R.drawable.ic_toolbar_shopping_list).javaClass)
    }

    @Test
    fun theSearchButtonOpensTheProductSearch() {
        assertEquals(ProductSearchFragment::class.java, opened(R.drawable.ic_toolbar_search_gray).javaClass)
    }

    @Test
    fun theMessagesButtonOpensTheMessageCenter() {
        assertEquals(MessageCenterFragment::class.java, opened(R.drawable.ic_toolbar_article_messages).javaClass)
    }
}
