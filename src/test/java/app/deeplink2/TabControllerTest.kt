/*
 * Exercises TabController on a bare FragmentActivity with small Tab and Root fragments. Tabs come
 * from a factory that logs each tag it is asked for, so a test can tell a new tab from a reused
 * one. show runs the pending transactions after each showTab, so results can be inspected at once.
 * The tests cover switching by detach and reattach, popToRoot emptying a tab's child back stack,
 * showTab refusing to act once state is saved, restoreUiState offering a bundle to child fragments
 * in order, and a screen pushed onto a tab in the same pass it is shown.
 */
package app.deeplink2

import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.fragment3.BundlePredicate
import app.tabs4.BaseTabFragment
import app.tabs4.TabUiStateSaveable
import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class TabControllerTest {
    /**
     * Records every bundle it is offered and accepts only those with "take" true; getBoolean gives
     * false for a missing key, so an empty bundle is refused.
     */
    class Root : Fragment(), BundlePredicate {
        val received = mutableListOf<Bundle>()
        override fun accepts(bundle: Bundle): Boolean {
            received += bundle
            return bundle.getBoolean("take")
        }
    }

    /**
     * Its root fragment is always a new Root, so tests can find it by type.
     */
    class Tab : BaseTabFragment() {
        override fun createRootFragment(): Fragment = Root()
    }

    private fun host(): ActivityController<FragmentActivity> {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // The activity has no layout of its own; a FrameLayout with R.id.nav_fragment_host is set
        // as its content before any tab is shown.
        controller.get().setContentView(FrameLayout(controller.get()).apply { id = R.id.nav_fragment_host })
        return controller
    }

    /**
     * A tag is added to created only when TabController calls the factory, so a reused tab leaves
     * no entry; each tab gets a TabUiStateSaveable keyed by its tag.
     */
    private fun newTab(activity: FragmentActivity, created: MutableList<String>): (String) -> BaseTabFragment = { tag ->
        created += tag
        Tab().also { it.uiStateSaveable = TabUiStateSaveable(activity, tag) }
    }

    /**
     * Executing the fragment manager's pending transactions right after showTab settles the switch
     * before the caller inspects it.
     */
    private fun TabController.show(tag: String, popToRoot: Boolean, create: (String) -> BaseTabFragment): Boolean {
        val ran = showTab(tag, popToRoot, create)
        fragmentManager.executePendingTransactions()
        return ran
    }

    @Test
    fun selectingATabShowsItAloneAndReselectingReusesIt() {
        val activity = host().get()
        val tabs = TabController(activity)
        val created = mutableListOf<String>()
        assertNull(tabs.currentTab())

        assertTrue(tabs.show("HomeTabFragment", false, newTab(activity, created)))
        val home = tabs.currentTab()!!
        // the tab's view holds its root fragment
        assertTrue(home.childFragmentManager.fragments.single() is Root)

        // Showing a second tab detaches the first rather than removing it.
        tabs.show("BonusTabFragment", false, newTab(activity, created))
        val bonus = tabs.currentTab()!!
        assertTrue(home.isDetached)
        assertFalse(bonus.isDetached)

        tabs.show("HomeTabFragment", false, newTab(activity, created))
        assertSame(home, tabs.currentTab())
        assertFalse(home.isDetached)
        assertTrue(bonus.isDetached)
        // Three selections but two factory calls: the second Home selection reattached the
        // detached fragment.
        assertEquals(listOf("HomeTabFragment", "BonusTabFragment"), created)
        // the reattached tab keeps its one root fragment
        assertEquals(1, home.childFragmentManager.fragments.size)
    }

    @Test
    fun popToRootEmptiesTheTabsBackStackOnlyForAShownTab() {
        val activity = host().get()
        val tabs = TabController(activity)
        val created = mutableListOf<String>()
        tabs.show("ListTabFragment", true, newTab(activity, created))
        val list = tabs.currentTab()!!
        // Puts a detail screen on the tab's own child back stack, giving one entry.
        list.childFragmentManager.beginTransaction().add(Fragment(), "detail").addToBackStack(null).commit()
        list.childFragmentManager.executePendingTransactions()
        assertEquals(1, list.childFragmentManager.backStackEntryCount)

        // Reselecting without popToRoot leaves the detail entry in place.
        tabs.show("ListTabFragment", false, newTab(activity, created))
        list.childFragmentManager.executePendingTransactions()
        assertEquals(1, list.childFragmentManager.backStackEntryCount)

        // With popToRoot the entry is popped, while the root fragment stays under its
        // "rootFragment" tag.
        tabs.show("ListTabFragment", true, newTab(activity, created))
        list.childFragmentManager.executePendingTransactions()
        assertEquals(0, list.childFragmentManager.backStackEntryCount)
        assertNotNull(list.childFragmentManager.findFragmentByTag("rootFragment"))
    }

    @Test
    fun nothingChangesOnceTheStateIsSaved() {
        val controller = host()
        val activity = controller.get()
        val tabs = TabController(activity)
        val created = mutableListOf<String>()
        // pause, stop and saveInstanceState leave the fragment manager with its state saved.
        controller.pause().stop()
        controller.saveInstanceState(Bundle())
        // showTab is called directly here: it returns false, never calls the factory, and no tab
        // becomes current.
        assertFalse(tabs.showTab("HomeTabFragment", false, newTab(activity, created)))
        assertTrue(created.isEmpty())
        assertNull(tabs.currentTab())
    }

    @Test
    fun deepLinkDataGoesToTheFirstChildThatAcceptsIt() {
        val activity = host().get()
        val tabs = TabController(activity)
        tabs.show("ProductsTabFragment", false, newTab(activity, mutableListOf()))
        val tab = tabs.currentTab()!!
        val root = tab.childFragmentManager.findFragmentByTag("rootFragment") as Root
        val second = Root()
        // Added after the root, so it comes second in the order restoreUiState offers the bundle.
        tab.childFragmentManager.beginTransaction().add(second, "second").commitNow()

        // The root accepts a bundle with take set, so second is never asked: 1 and 0 bundles
        // received.
        tab.restoreUiState(Bundle().apply { putBoolean("take", true) })
        assertEquals(1, root.received.size)
        assertTrue(second.received.isEmpty())

        // The root refuses the empty bundle and it passes on to second: root has 2, second has 1.
        tab.restoreUiState(Bundle())
        assertEquals(2, root.received.size)
        assertEquals(1, second.received.size)
    }
    @Test
    fun aScreenGoesOnTheTabJustShownAndBackReturnsToTheRoot() {
        val activity = host().get()
        val tabs = TabController(activity)
        // as the navigation stack handler does: the tab and then a screen on it, in one pass
        tabs.showTab("BonusTabFragment", false, newTab(activity, mutableListOf()))
        val screen = Fragment()
        // Follows showTab before any pending transaction runs, so the screen must still land on
        // the Bonus tab.
        tabs.showFragment(screen)
        val bonus = tabs.currentTab()!!
        // Executing the tab's child transactions puts the screen in the container with one back
        // stack entry.
        bonus.childFragmentManager.executePendingTransactions()
        assertSame(screen, bonus.childFragmentManager.findFragmentById(R.id.fragment_container_tabs_fragment))
        assertEquals(1, bonus.childFragmentManager.backStackEntryCount)

        // Popping that entry brings the Root back into the container.
        bonus.childFragmentManager.popBackStackImmediate()
        assertTrue(bonus.childFragmentManager.findFragmentById(R.id.fragment_container_tabs_fragment) is Root)
    }
}
