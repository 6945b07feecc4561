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
import app.checkout7.ObvaBexModel
import app.checkout7.Product2
import app.elledor.ProductListFragment
import app.navigation8.DefaultIntentFactory
import app.productsearch3.FakeProductRepository
import app.productsearch3.ProductSearchViewModel
import app.productsearch3.productSearchViewModel
import app.search2.SearchOrigin
import app.ui.hilt2.awaitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A smart note's product search (ElleDorActivity, as a recipe ingredient's vague term search starts it) searches the note's search term. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ElleDorActivityTest {
    @Test
    fun aSmartNoteSearchesItsSearchTerm() {
        val repository = FakeProductRepository(listOf(Product2(webshopId = 1, title = "Halfvolle melk")))
        val note = ObvaBexModel("melk", "halfvolle melk", false)
        // As the recipe ingredients sheet's vague term search asks for it.
        val intent = DefaultIntentFactory(ApplicationProvider.getApplicationContext<Application>()).createFromBanner(note)
        val controller = Robolectric.buildActivity(ElleDorActivity::class.java, intent).create()
        var arguments: android.os.Bundle? = null
        // The products come from a repository here instead of the backend.
        controller.get().supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                if (f !is ProductListFragment) return
                arguments = f.arguments
                ViewModelProvider(f, viewModelFactory { initializer { productSearchViewModel(createSavedStateHandle(), repository) } })[ProductSearchViewModel::class.java]
            }
        }, false)
        // Without a window: the screen's composition (a focused search field) would outlive the test.
        controller.start().resume()

        awaitUntil { repository.queries.isNotEmpty() }
        assertEquals(setOf<String?>("halfvolle melk"), repository.queries.toSet())
        assertEquals(SearchOrigin.Recipes, arguments?.getSerializable("searchOrigin"))
        assertEquals(true, arguments?.getBoolean("smart_note"))
        assertEquals(true, arguments?.getBoolean("is_vague_term_search"))
        controller.pause().stop().destroy()
    }
}
