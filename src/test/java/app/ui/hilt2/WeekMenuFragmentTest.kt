/*
 * Hosts the week menu fragment in a Hilt host activity and checks its Compose screen: a recipe
 * from the fake menu is shown, and the back arrow reaches the activity's back dispatcher. Before
 * the fragment is added, a lifecycle callback hands it a proxy navigator and puts a view model
 * over a one-recipe menu in its store. The test then waits until the recipe text appears.
 */
package app.ui.hilt2

import android.content.Context
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.hilt2.HiltHostActivity
import navigation.FragmentNavigator
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** The week menu, made as the cooking tab's week menu target makes it, shows the week's recipes; its back arrow goes back. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class WeekMenuFragmentTest {
    /**
     * The empty rule sets no content of its own; it only finds the Compose nodes the fragment puts
     * into the activity.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theWeeksRecipesAreShown() {
        showWeekMenu()
        // The unmerged tree is searched because the title can sit inside a merged card node;
        // onFirst allows it to appear more than once.
        compose.onAllNodesWithText("Stamppot", useUnmergedTree = true).onFirst().assertExists()
    }

    @Test
    fun theBackArrowGoesBack() {
        val activity = showWeekMenu()
        var backs = 0
        // A callback added after setup takes precedence over earlier ones, so the arrow's back
        // press is counted here.
        activity.onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() { backs++ }
        })
        // The arrow is the only button without a text.
        compose.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text))
            .performClick()
        // Exactly one back press, so the arrow dispatches back once per tap.
        assertEquals(1, backs)
    }

    /**
     * Returns the activity once the recipe text is composed, or after the 5 s wait in awaitUntil
     * runs out.
     */
    private fun showWeekMenu(): HiltHostActivity {
        val activity = Robolectric.buildActivity(HiltHostActivity::class.java).setup().get()
        // The proxy answers equals and hashCode by identity so it can be stored and compared;
        // every other call on it answers a new empty Fragment.
        val navigator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FragmentNavigator::class.java)) { proxy, method, args ->
            when (method.name) {
                "equals" -> proxy === args[0]
                "hashCode" -> System.identityHashCode(proxy)
                else -> Fragment()
            }
        } as FragmentNavigator
        // The application's component injects the screen on attach; its navigator (tabs.FragmentFactory) comes with
        // the tab shell, and the menu comes from a repository here instead of the backend.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            // onFragmentAttached is dispatched after the fragment's own onAttach, so the values
            // set here replace what injection set.
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                // Registered non-recursively, this only sees fragments of the activity's own
                // manager, and only the week menu is changed.
                if (f !is WeekMenuFragment) return
                f.fragmentFactory = navigator
                // Creating the view model here stores it in the fragment's store under the class's
                // default key. A later lookup by the same class on this fragment finds this
                // instance, which is backed by the fake menu.
                ViewModelProvider(f, viewModelFactory { initializer { weekMenuViewModel(recipe(7, "Stamppot")) } })[WeekMenuViewModel::class.java]
            }
        }, false)
        // commitNow attaches the fragment synchronously, so the callback above has already run
        // when this returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, WeekMenuFragment()).commitNow()

        // The menu is searched off the main thread, so the main looper is run until the recipe
        // text is in the semantics tree.
        awaitUntil { compose.onAllNodesWithText("Stamppot", useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        return activity
    }
}
