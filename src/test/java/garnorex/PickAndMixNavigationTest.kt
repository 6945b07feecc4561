/*
 * Runs the product search screen in a HiltHostActivity under Robolectric and Compose, with a
 * single product, and checks where two card actions lead. The pick-and-mix test expects the
 * fragment returned by the navigator's alvoVan, asked with the product's bonus segment id, in
 * activity.opened. The swap test expects a started ChooseAlternativeProductActivity that carries
 * the product and the search arguments, and expects nothing in opened.
 */
package garnorex

import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.checkout7.Product2
import app.elledor.ProductSearchFragment
import app.hilt2.HiltHostActivity
import app.model.basket.ResponsiveProductCardViewData
import app.models.Destination
import app.productsearch3.FakeProductRepository
import app.productsearch3.ProductSearchViewModel
import app.productsearch3.productSearchViewModel
import app.swipe.ItemRelativePosition
import app.ui.hilt2.awaitUntil
import bonus6.AlvoVanIdentifier
import navigation.FragmentNavigator
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import app.search2.SearchArgs
import nl.ah.appie.recommendations.view.ChooseAlternativeProductActivity
import org.robolectric.Shadows.shadowOf

/** A product card's labels in a product list (here the product search): pick-and-mix opens the bonus group, the swap the alternatives. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PickAndMixNavigationTest {
    // The screen shows in the activity's window: the rule makes it a Compose test (a JVM of their own).
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * JUnit creates a new test instance for each test, so each test gets its own activity.
     */
    private val activity = Robolectric.buildActivity(HiltHostActivity::class.java).setup().get()
    /**
     * Set only inside the lifecycle callback of searchCard; reading it before the fragment
     * attaches throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: ProductSearchViewModel

    /** The product search of "appel" over [repository], its cards' routes through [navigator]; the one card it shows. */
    private fun searchCard(navigator: FragmentNavigator, repository: FakeProductRepository): ResponsiveProductCardViewData {
        // The callback is registered before the fragment is added, so the factory and view model
        // are in place when it attaches; false limits it to this manager's direct fragments.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                if (f !is ProductSearchFragment) return
                f.fragmentFactory = navigator
                // With the fragment as owner, this instance sits in the fragment's store first, so
                // a later lookup of ProductSearchViewModel under the default key from that
                // fragment gets it.
                viewModel = ViewModelProvider(f, viewModelFactory { initializer { productSearchViewModel(createSavedStateHandle(), repository) } })[ProductSearchViewModel::class.java]
            }
        }, false)
        val fragment = ProductSearchFragment.newInstance("appel", Destination.ProductsDestination())
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // useUnmergedTree finds the text even when it lies inside a merged card node.
        awaitUntil { compose.onAllNodesWithText("Elstar", useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        // dataOrNull!! throws if the filter state holds no data yet, and first() throws if no
        // product card is listed.
        return viewModel.uiState.value.filterState.dataOrNull!!.data.filterIsInstance<ResponsiveProductCardViewData>().first()
    }

    @Test
    fun thePickAndMixLabelOpensTheProductsBonusGroup() {
        val group = Fragment()
        val asked = mutableListOf<Any?>()
        // A dynamic proxy implements FragmentNavigator: equals and hashCode go by identity,
        // alvoVan returns group and records its argument, and every other method returns a new
        // empty Fragment.
        val navigator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FragmentNavigator::class.java)) { proxy, method, args ->
            when (method.name) {
                "equals" -> proxy === args[0]
                "hashCode" -> System.identityHashCode(proxy)
                "alvoVan" -> group.also { asked += args[0] }
                else -> Fragment()
            }
        } as FragmentNavigator
        val card = searchCard(navigator, FakeProductRepository(listOf(Product2(webshopId = 1, title = "Elstar", bonusSegmentId = "42"))))

        viewModel.onPickAndMixLabelClick(ItemRelativePosition(0), card.smallProductCardViewData, "search")

        awaitUntil { activity.opened.isNotEmpty() }
        assertEquals(listOf(group), activity.opened)
        // The product's bonusSegmentId "42" reaches the navigator as the id of an
        // AlvoVanIdentifier.
        assertEquals("42", (asked.single() as AlvoVanIdentifier).id)
        // The screen settles before the next test's composition starts.
        compose.waitForIdle()
    }

    /** A card's swap button starts the product's alternatives with the search's arguments (not the product page). */
    @Test
    fun theSwapButtonOpensTheProductsAlternatives() {
        val navigator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FragmentNavigator::class.java)) { proxy, method, args ->
            when (method.name) {
                "equals" -> proxy === args[0]
                "hashCode" -> System.identityHashCode(proxy)
                else -> Fragment()
            }
        } as FragmentNavigator
        val card = searchCard(navigator, FakeProductRepository(listOf(Product2(webshopId = 1, title = "Elstar"))))

        viewModel.onShowAlternativesClick(ItemRelativePosition(0), card.smallProductCardViewData, "search")

        // awaitUntil polls until the shadow activity has recorded a started intent;
        // nextStartedActivity then takes it.
        awaitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ChooseAlternativeProductActivity::class.java.name, started.component?.className)
        assertEquals(1L, started.getParcelableExtra<Product2>("shoppable")?.webshopId)
        assertEquals("appel", started.getParcelableExtra<SearchArgs>("searchArgs")?.searchTerm)
        assertEquals(emptyList<Fragment>(), activity.opened)
        compose.waitForIdle()
    }
}
