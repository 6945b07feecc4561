/*
 * Builds a shelf's product list fragment through tabs.FragmentFactory.taxonomyProductList and adds
 * it to a Hilt host activity. A lifecycle callback intercepts the fragment on attach: it swaps in
 * the test's factory and places a view model built with a fake product repository and a fake shelf
 * repository into the fragment's store. The test then waits for the fake product to appear in the
 * Compose tree and checks the title, the sub-shelf and the filter sent to the product repository.
 */
package taxonomy

import android.app.Application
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
import androidx.test.core.app.ApplicationProvider
import app.campaign2.IsFeatureFlagEnabledUseCase
import app.checkout7.Product2
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.di2.createTaxonomyProductListViewModel
import app.fenvotia.presentation.TaxonomyProductListViewModel
import app.hilt2.HiltHostActivity
import app.productsearch3.FakeProductRepository
import app.search2.TaxonomyProductListDeeplinkData
import app.taxonomy2.TaxonomyProductListModel
import app.ui.hilt2.awaitUntil
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import product.model.DorvaRexModel
import result.Result2
import taxonomy.data.DorvaRexRepository
import taxonomy.data.TaxonomyRequestError

/** A shelf's product list, made as tabs.FragmentFactory makes it for a shelf tap, shows the shelf's title, its sub-shelves and its products. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class TaxonomyProductListFragmentTest {
    /**
     * An empty compose rule, because the activity comes from Robolectric and the rule is only used
     * to find Compose nodes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Fake shelf source: the full list is empty, title lookup finds nothing, and id lookup returns
     * the shelf only for id 1, otherwise null.
     */
    private val shelves = object : DorvaRexRepository {
        // Parent shelf id 1 with a single child shelf, id 11, named "Spruitgroente".
        val shelf = TaxonomyProductListModel(DorvaRexModel(id = 1, title = "Groente, aardappelen"), listOf(DorvaRexModel(id = 11, title = "Spruitgroente")))
        override suspend fun getTaxonomyList(forceRefresh: Boolean): Result2<TaxonomyRequestError, List<DorvaRexModel>> = Result2.Success(emptyList())
        override suspend fun getTaxonomyProductsById(id: Long) = shelf.takeIf { it.parent.id == id }
        override suspend fun getTaxonomyProductsByTitle(title: String): TaxonomyProductListModel? = null
    }

    @Test
    fun theShelfsProductsAreShown() {
        val activity = Robolectric.buildActivity(HiltHostActivity::class.java).setup().get()
        val component = (ApplicationProvider.getApplicationContext<Application>() as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        val factory = tabs.FragmentFactory(IsFeatureFlagEnabledUseCase(component.featureFlagRepositoryProvider.get()))
        // One product, "Spruitjes". The fake records the filter options it is queried with, read
        // at the end.
        val repository = FakeProductRepository(listOf(Product2(webshopId = 1, title = "Spruitjes")))
        // The application's component injects the screen on attach; the products and the shelf come from fakes here.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            // Attach comes before the fragment's onCreate, so the view model already sits in its
            // store when the fragment asks for it.
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                // Only the product list fragment is touched. The callback was registered
                // non-recursively, which suffices because the fragment is added directly to the
                // activity's manager.
                if (f !is TaxonomyProductListFragment) return
                f.fragmentFactory = factory
                // ViewModelProvider stores the instance under the class's default key, so the
                // fragment's own request for TaxonomyProductListViewModel returns this one, built
                // with the fakes. createSavedStateHandle inside the initializer reads the
                // fragment's arguments.
                ViewModelProvider(f, viewModelFactory {
                    initializer { ViewModelComponent(component, createSavedStateHandle()).createTaxonomyProductListViewModel(repository, shelves) }
                })[TaxonomyProductListViewModel::class.java]
            }
        }, false)
        // The deeplink maps "taxonomy" to ["1"], which matches the fake shelf's parent id 1. The
        // third value is the title expected on screen.
        val fragment = factory.taxonomyProductList(TaxonomyProductListDeeplinkData(mapOf("taxonomy" to listOf("1")), null, "Groente, aardappelen"))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // Products load asynchronously, so the test polls until the product title exists before
        // asserting anything else.
        awaitUntil { compose.onAllNodesWithText("Spruitjes", useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        // onFirst is used because the title text may appear in more than one node.
        compose.onAllNodesWithText("Groente, aardappelen", useUnmergedTree = true).onFirst().assertExists()
        compose.onAllNodesWithText("Spruitgroente", useUnmergedTree = true).onFirst().assertExists()
        // The key and its single value reach the product repository as "taxonomy=1".
        assertEquals("taxonomy=1", repository.filterOptions.first())
    }
}
