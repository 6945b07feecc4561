package app.tabs

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.hilt2.HiltHostActivity
import app.home2.HomeFragment
import app.home2.HomeState
import app.home2.HomeViewModel
import app.navigation.DorviRelNavigation
import app.tabs4.TabUiStateSaveable
import navigation.FragmentNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/** The Home tab: its factory puts HomeFragment on the tab, whose view model starts with the feed loading. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenFactoryTest {

    @Test
    fun homeTabOpensTheHomeFeedWhichStartsLoading() {
        val host = Robolectric.buildActivity(HiltHostActivity::class.java).setup()
        val activity = host.get()
        // The application's component injects the screen on attach; the test hands it a navigator and a purchase
        // stamps launcher that open nothing.
        val navigator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FragmentNavigator::class.java)) { proxy, method, args ->
            when (method.name) {
                "equals" -> proxy === args[0]
                "hashCode" -> System.identityHashCode(proxy)
                "toString" -> "FragmentNavigator"
                else -> Fragment()
            }
        } as FragmentNavigator
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                if (f is HomeFragment) {
                    f.fragmentFactory = navigator
                    f.myLaneLauncher = object : DorviRelNavigation {}
                }
            }
        }, true)
        val tab = HomeScreenFactory().also { it.uiStateSaveable = TabUiStateSaveable(activity, "HomeTabFragment") }
        // the tab is made and its root created without a window: the feed composes nothing, so no animation outlives the test
        activity.supportFragmentManager.beginTransaction().add(tab, "HomeTabFragment").commitNow()
        tab.childFragmentManager.executePendingTransactions()

        val root = tab.childFragmentManager.fragments.single() as HomeFragment
        val viewModel = ViewModelProvider(root)[HomeViewModel::class.java]
        // Until the renderer's first (debounced) list arrives the feed is one loading item, without the pull loader.
        assertEquals(listOf(HomeState.Loading), viewModel.itemsFlow.value)
        assertFalse(viewModel.loadingStateView.value)

        activity.supportFragmentManager.beginTransaction().remove(tab).commitNow()
        host.pause().stop().destroy()
    }
}
