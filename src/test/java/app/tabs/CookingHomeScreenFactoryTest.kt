package app.tabs

import android.widget.FrameLayout
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentActivity
import app.navigation8.NavigationTarget
import app.recipe.ui3.CookingHomeFragment
import app.tabs4.TabUiStateSaveable
import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CookingHomeScreenFactoryTest {
    @Test
    fun cookingTabOpensCookingHomeOnItsDefaultTarget() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = R.id.nav_fragment_host })
        val tab = CookingHomeScreenFactory().also { it.uiStateSaveable = TabUiStateSaveable(activity, "CookingTabFragment") }
        activity.supportFragmentManager.beginTransaction().add(R.id.nav_fragment_host, tab, "CookingTabFragment").commitNow()
        tab.childFragmentManager.executePendingTransactions()

        val root = tab.childFragmentManager.fragments.single() as CookingHomeFragment
        val target = BundleCompat.getParcelable(root.requireArguments(), "COOKING_HOME_ARGS_EXTRA", NavigationTarget::class.java)
        assertEquals(NavigationTarget.DefaultTarget, target)
    }
}
