package app.tabs

import android.content.Context
import android.widget.FrameLayout
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.hilt2.HiltHostActivity
import app.navigation8.NavigationTarget
import app.recipe.ui3.CookingHomeFragment
import app.recipe.ui3.CookingHomeViewModel
import app.tabs4.TabUiStateSaveable
import com.eldevex.albertheijn.R
import navigation.FragmentNavigator
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** The Cooking tab: its factory puts CookingHomeFragment on the tab, which shows the toolbar over its two tabs. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class CookingHomeScreenFactoryTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun cookingTabOpensCookingHomeOnItsDefaultTarget() {
        val activity = Robolectric.buildActivity(HiltHostActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = R.id.nav_fragment_host })
        // The application's component injects the screen on attach; its navigator (tabs.FragmentFactory) is not
        // in the build yet, so the test hands it one that opens nothing.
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
        activity.supportFragmentManager.beginTransaction().add(R.id.nav_fragment_host, tab, "CookingTabFragment").commitNow()
        tab.childFragmentManager.executePendingTransactions()

        val root = tab.childFragmentManager.fragments.single() as CookingHomeFragment
        val target = BundleCompat.getParcelable(root.requireArguments(), "COOKING_HOME_ARGS_EXTRA", NavigationTarget::class.java)
        assertEquals(NavigationTarget.DefaultTarget, target)

        // The toolbar's title (its full text is the title's description; the text itself may be shortened).
        compose.onNodeWithContentDescription(activity.getString(R.string.fcookingtab_toolbar_rebrand_control)).assertExists()
        compose.onNodeWithText(activity.getString(R.string.recipes)).assertExists()
        compose.onNodeWithText(activity.getString(R.string.cooking_home_tab_cookbook)).assertExists()
        assertEquals(CookingHomeViewModel.MAGAZINE_TAB_INDEX, ViewModelProvider(root)[CookingHomeViewModel::class.java].tabIndex.value)
    }
}
