/*
 * Builds LordaZaRecipesViewModel through the view-model component, with a saved-state handle
 * naming item 7. A MockWebServer behind TokenAnsweringDispatcher answers every request with the
 * same two-collection GraphQL body. The app component's GraphQL URL points at that server before
 * the view model is created. The test then pumps the main looper until both groups appear and
 * checks that only the collection whose list holds id 7 is selected.
 */
package app.cookbook.repository

import network.client.answeringTokens
import network.client.TokenAnsweringDispatcher
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.cooking.favorites.LordaZaRecipesViewModel
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.models.RecipeAuthorArg
import app.models.RecipeSource
import nl.ah.appie.app.AppieApplication
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The recipe favourite groups sheet the view-model component makes reads the cookbook's categories from the server (a local one answering). */
@RunWith(RobolectricTestRunner::class)
class DefaultCookbookRepositoryTest {
    /**
     * Every request gets the same body: Pasta lists id 7 and Soep lists id 9, so with item 7 only
     * Pasta should come back selected.
     */
    private val server = MockWebServer().answeringTokens().apply {
        dispatcher = TokenAnsweringDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setHeader("Content-Type", "application/json").setBody(
                """{"data":{"collections":[{"id":1,"name":"Pasta","isDefault":false,"list":[{"id":7}],"recipes":[{"images":[]}]},""" +
                    """{"id":2,"name":"Soep","isDefault":true,"list":[{"id":9}],"recipes":[]}]}}""")
        })
        start()
    }
    /**
     * Needs the started server, because url() uses its port; the URL is set once, before any view
     * model is built.
     */
    private val component = (ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent)
        .apply { graphQlServerUrl = server.url("/graphql") }

    @After
    fun stop() = server.shutdown()

    @Test
    fun theSheetListsTheSyncedCategoriesWithThoseHoldingTheRecipeSelected() {
        // Item id 7 as a Long, a default author and the recipe-lists source, under the keys the
        // view model reads.
        val handle = SavedStateHandle(mapOf("item_id" to 7L, "recipe_author" to RecipeAuthorArg(), "favorite_source" to RecipeSource.RECIPE_LISTS))
        val viewModel = ViewModelComponent(component, handle).hiltViewModelMap
            .getValue(LordaZaRecipesViewModel::class.java).get() as LordaZaRecipesViewModel
        // Up to 500 rounds, each idling the main looper so posted work runs and then sleeping 10
        // ms; it stops once two groups are present, and if they never arrive the assertion below
        // fails.
        for (i in 1..500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewModel.getSelectableGroupsValue().orEmpty().size == 2) break
            Thread.sleep(10)
        }
        assertEquals(listOf("Pasta" to true, "Soep" to false), viewModel.getSelectableGroupsValue()!!.map { it.name to it.isSelected })
    }
}
