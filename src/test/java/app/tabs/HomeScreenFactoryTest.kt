package app.tabs

import android.content.Context
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.hilt2.HiltHostActivity
import app.home2.HomeFragment
import app.home2.HomeState
import app.home2.HomeViewModel
import app.navigation.DorviRelNavigation
import app.tabs4.TabUiStateSaveable
import com.eldevex.albertheijn.R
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
        val activity = Robolectric.buildActivity(HiltHostActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = R.id.nav_fragment_host })
        // The application's component injects the screen on attach; its navigator (tabs.FragmentFactory) and the
        // purchase stamps launcher that takes it are not in the build yet, so the test hands it ones that open nothing.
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
        activity.supportFragmentManager.beginTransaction().add(R.id.nav_fragment_host, tab, "HomeTabFragment").commitNow()
        tab.childFragmentManager.executePendingTransactions()

        val root = tab.childFragmentManager.fragments.single() as HomeFragment
        val viewModel = ViewModelProvider(root)[HomeViewModel::class.java]
        // Until the renderer's first (debounced) list arrives the feed is one loading item, without the pull loader.
        assertEquals(listOf(HomeState.Loading), viewModel.itemsFlow.value)
        assertFalse(viewModel.loadingStateView.value)

        activity.supportFragmentManager.beginTransaction().remove(tab).commitNow()
    }
}
