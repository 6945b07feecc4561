/*
 * Hosts ProductSearchFragment in a Robolectric HiltHostActivity and checks the rendered Compose
 * tree. A fragment lifecycle callback steps in when the search fragment attaches. It sets a proxy
 * FragmentNavigator and creates the fragment's ProductSearchViewModel over a FakeProductRepository
 * before the fragment asks for it. The test then commits the fragment, waits for the product title
 * to appear and checks the query the repository received.
 */
package app.elledor

import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.checkout7.Product2
import app.hilt2.HiltHostActivity
import app.models.Destination
import app.productsearch3.FakeProductRepository
import app.productsearch3.ProductSearchViewModel
import app.productsearch3.productSearchViewModel
import app.ui.hilt2.awaitUntil
import navigation.FragmentNavigator
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** The product search, made as the tab shell's FragmentFactory makes it (a query and its origin), shows the products found. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ProductSearchFragmentTest {
    /**
     * The activity is built by Robolectric rather than by the rule, so an empty compose rule is
     * used to query whatever Compose content the fragment sets.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theQuerysProductsAreShown() {
        val activity = Robolectric.buildActivity(HiltHostActivity::class.java).setup().get()
        // The proxy answers equals and hashCode by identity. Every other navigator method returns
        // a new blank Fragment, so navigator calls made by the screen return without failing.
        val navigator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FragmentNavigator::class.java)) { proxy, method, args ->
            when (method.name) {
                "equals" -> proxy === args[0]
                "hashCode" -> System.identityHashCode(proxy)
                else -> Fragment()
            }
        } as FragmentNavigator
        // The repository returns this one product and records every query it is asked for.
        val repository = FakeProductRepository(listOf(Product2(webshopId = 1, title = "Elstar")))
        // The application's component injects the screen on attach; its navigator (tabs.FragmentFactory) comes with
        // the tab shell, and the products come from a repository here instead of the backend.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                // The callback fires for every fragment attached to this manager, so it ignores
                // the others.
                if (f !is ProductSearchFragment) return
                f.fragmentFactory = navigator
                // ViewModelProvider caches the view model in the fragment's ViewModelStore under
                // its class. A later lookup of ProductSearchViewModel from the same owner
                // therefore gets this instance. It is built from the fragment's SavedStateHandle,
                // which holds the newInstance arguments, and the fake repository.
                ViewModelProvider(f, viewModelFactory { initializer { productSearchViewModel(createSavedStateHandle(), repository) } })[ProductSearchViewModel::class.java]
            }
        }, false)
        val fragment = ProductSearchFragment.newInstance("appel", Destination.ProductsDestination())
        // commitNow attaches the fragment synchronously, so the attach callback has run before the
        // wait below begins.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // The unmerged tree is searched, so text inside merged semantics nodes is still found.
        awaitUntil { compose.onAllNodesWithText("Elstar", useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText("Elstar", useUnmergedTree = true).onFirst().assertExists()
        // Converting to a set tolerates the same query being issued more than once. The only query
        // ever sent must be "appel".
        assertEquals(setOf<String?>("appel"), repository.queries.toSet())
    }
}
