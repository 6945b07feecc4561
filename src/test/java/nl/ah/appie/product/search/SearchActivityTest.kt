/*
 * Starts the search activity from the app's search intent and checks, through the product list
 * fragment's view model, that the query is searched and that the view model survives recreation. A
 * fragment lifecycle callback, registered right after create, catches each attached product list
 * fragment. It creates that fragment's search view model first, with a factory bound to an
 * in-memory repository, so the fragment's own lookups get that instance. The repository records
 * every query it receives, and the tests wait for those queries and assert on them.
 */
package nl.ah.appie.product.search

import android.app.Application
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.test.core.app.ApplicationProvider
import app.checkout7.Product2
import app.elledor.ProductListFragment
import app.navigation8.DefaultIntentFactory
import app.productsearch3.FakeProductRepository
import app.productsearch3.ProductSearchViewModel
import app.productsearch3.productSearchViewModel
import app.ui.hilt2.awaitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The product search activity, started by the app's search intent (a query, no origin), searches the query. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SearchActivityTest {
    @Test
    fun theSearchIntentsQueryIsSearched() {
        val repository = FakeProductRepository(listOf(Product2(webshopId = 1, title = "Elstar")))
        val intent = DefaultIntentFactory(ApplicationProvider.getApplicationContext<Application>()).createSearchIntent("appel")
        val controller = Robolectric.buildActivity(SearchActivity::class.java, intent).create()
        // The products come from a repository here instead of the backend.
        controller.get().supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                // Other fragments attach untouched.
                if (f !is ProductListFragment) return
                // Creating the view model on attach puts it in the fragment's store before the
                // fragment asks for it. Later ViewModelProvider lookups without a factory return
                // this instance.
                ViewModelProvider(f, viewModelFactory { initializer { productSearchViewModel(createSavedStateHandle(), repository) } })[ProductSearchViewModel::class.java]
            }
        }, false)
        // Without a window: the screen's composition (a focused search field) would outlive the test.
        controller.start().resume()

        // The query reaches the repository asynchronously, so the test waits for the first one.
        // Comparing as a set allows the same query to arrive more than once.
        awaitUntil { repository.queries.isNotEmpty() }
        assertEquals(setOf<String?>("appel"), repository.queries.toSet())
        controller.pause().stop().destroy()
    }

    @Test
    fun aRecreatedSearchKeepsItsResultsList() {
        val repository = FakeProductRepository(listOf(Product2(webshopId = 1, title = "Elstar")))
        val intent = DefaultIntentFactory(ApplicationProvider.getApplicationContext<Application>()).createSearchIntent("appel")
        val controller = Robolectric.buildActivity(SearchActivity::class.java, intent).create()
        controller.get().supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                if (f !is ProductListFragment) return
                ViewModelProvider(f, viewModelFactory { initializer { productSearchViewModel(createSavedStateHandle(), repository) } })[ProductSearchViewModel::class.java]
            }
        }, false)
        controller.start().resume()
        awaitUntil { repository.queries.isNotEmpty() }
        // Looked up without a factory, this returns the view model already in the fragment's
        // store.
        val results = ViewModelProvider(controller.get().supportFragmentManager.findFragmentByTag("SEARCH_PRODUCTS")!!)[ProductSearchViewModel::class.java]

        // a rotation
        controller.recreate()

        // Recreation adds the fragment again under the same tag. Getting the same view model
        // instance shows the results are kept across the configuration change.
        val list = controller.get().supportFragmentManager.findFragmentByTag("SEARCH_PRODUCTS")!!
        assertSame(results, ViewModelProvider(list)[ProductSearchViewModel::class.java])
        controller.pause().stop().destroy()
    }
}
