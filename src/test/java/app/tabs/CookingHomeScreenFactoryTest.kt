package app.tabs

import android.content.Context
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.hilt2.HiltHostActivity
import app.navigation8.NavigationTarget
import app.recipe.ui3.CookingHomeFragment
import app.recipe.ui3.CookingHomeViewModel
import app.tabs4.TabUiStateSaveable
import navigation.FragmentNavigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** The Cooking tab: its factory puts CookingHomeFragment on the tab, which opens on its magazine tab. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class CookingHomeScreenFactoryTest {
    @Test
    fun cookingTabOpensCookingHomeOnItsDefaultTarget() {
        val host = Robolectric.buildActivity(HiltHostActivity::class.java).setup()
        val activity = host.get()
        // The application's component injects the screen on attach; the test hands it a navigator that opens nothing.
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
                if (f is CookingHomeFragment) f.fragmentFactory = navigator
            }
        }, true)
        val tab = CookingHomeScreenFactory().also { it.uiStateSaveable = TabUiStateSaveable(activity, "CookingTabFragment") }
        // made without a window: the screen and its view model are made, its pages compose nothing that outlives the test
        activity.supportFragmentManager.beginTransaction().add(tab, "CookingTabFragment").commitNow()
        tab.childFragmentManager.executePendingTransactions()

        val root = tab.childFragmentManager.fragments.single() as CookingHomeFragment
        val target = BundleCompat.getParcelable(root.requireArguments(), "COOKING_HOME_ARGS_EXTRA", NavigationTarget::class.java)
        assertEquals(NavigationTarget.DefaultTarget, target)

        assertEquals(CookingHomeViewModel.MAGAZINE_TAB_INDEX, ViewModelProvider(root)[CookingHomeViewModel::class.java].tabIndex.value)
        host.pause().stop().destroy()
    }
}
