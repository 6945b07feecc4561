/*
 * Exercises RecipeDetailRepository and GetRecipeDetailUseCase against two sources: a MockWebServer
 * that routes by path and by request body, and a local OwnRecipesRepository database. The server
 * answers the REST path for recipe 9 with the service details, answers GraphQL posts by the
 * operation name in their bodies, and returns 404 for anything else. The tests reach each source
 * through the same loader, passing different ids and authors. One test builds the detail view
 * model from the component's Hilt map instead, and one renders the print page straight from the
 * repository. After each test the server is shut down and the database helper closed.
 */
package app.cookbook.repository

import android.content.ContentValues
import network.client.TokenAnsweringDispatcher
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.cooking.base.RecipeDetailViewModel
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.model.OriginModel
import app.model.PrintRecipeRequestModel
import app.model.RecipeAuthorModel
import app.model.RecipeAuthorType
import app.model.RecipeVariantModel
import app.recipe.api.RecipeIngredientApi
import app.recipes.state.RecipeLoadState
import app.recipes.storage.OwnRecipesRepository
import app.recipes.storage.RecipesDatabaseHelper
import app.recipes.usecase.GetMemberRecipeDetailUseCase
import app.recipes.usecase.GetOblavikRecipeDetailUseCase
import app.recipes.usecase.GetOwnRecipeDetailUseCase
import app.recipes.usecase.GetRecipeDetailUseCase
import java.io.IOException
import kotlinx.coroutines.runBlocking
import nl.ah.appie.app.AppieApplication
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The recipe detail loader: own recipes from the device, member recipes and variants over GraphQL, the
 * recipe service's details over REST (a local server stands in for both), and the print page.
 */
@RunWith(RobolectricTestRunner::class)
class RecipeDetailRepositoryTest {
    private val app = ApplicationProvider.getApplicationContext<AppieApplication>()
    private val server = MockWebServer().apply {
        dispatcher = TokenAnsweringDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Read once here, because reading consumes the body; both GraphQL branches below
                // match on this text.
                val body = request.body.readUtf8()
                val json = when {
                    // The path is checked first, so a REST request for recipe 9 gets the details
                    // whatever its body; GraphQL requests are then told apart by MemberRecipe, and
                    // after that by RecipeVariants.
                    request.path!!.startsWith("/recipes/v1/recipe/9") -> DETAILS
                    body.contains("MemberRecipe") -> MEMBER_RECIPE
                    body.contains("RecipeVariants") -> VARIANTS
                    else -> return MockResponse().setResponseCode(404)
                }
                return MockResponse().setHeader("Content-Type", "application/json").setBody(json)
            }
        })
        start()
    }
    private val component = (app.generatedComponent() as AppComponent).apply { graphQlServerUrl = server.url("/graphql") }
    /**
     * Own recipes come from this database; the tests write rows straight into its own_recipes and
     * own_ingredients tables.
     */
    private val own = OwnRecipesRepository(RecipesDatabaseHelper(app, null, null, 1))
    /**
     * Retrofit uses the same server as GraphQL, based at its root, with the app's Gson, so the
     * details JSON is parsed with the app's settings.
     */
    private val repository = RecipeDetailRepository(app, component.graphQLClientProvider.get(),
        Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(GsonConverterFactory.create(component.gsonProvider.get()))
            .build().create(RecipeIngredientApi::class.java), own)
    /**
     * One loader over three use cases that share this repository.
     */
    private val loader = GetRecipeDetailUseCase(GetOblavikRecipeDetailUseCase(repository),
        GetMemberRecipeDetailUseCase(repository), GetOwnRecipeDetailUseCase(repository))

    @After
    fun stop() {
        server.shutdown()
        own.dbHelper.close()
    }

    /**
     * Author whose origin carries the given type; the tests use MEMBER_CREATED and OBLAVIK.
     */
    private fun author(type: RecipeAuthorType) = RecipeAuthorModel(OriginModel(type), null)

    @Test
    fun theRegisteredViewModelLoadsAMemberRecipe() = runBlocking {
        // Built by the component rather than by hand, with recipeId 7 and a member-created author;
        // its request still reaches this server because the component's GraphQL URL points here,
        // and it is answered with MEMBER_RECIPE.
        val viewModel = ViewModelComponent(component, SavedStateHandle(mapOf("recipeId" to 7L, "recipe_author" to author(RecipeAuthorType.MEMBER_CREATED))))
            .hiltViewModelMap.getValue(RecipeDetailViewModel::class.java).get() as RecipeDetailViewModel
        viewModel.loadRecipe()
        assertEquals("Soup", (viewModel.state.value as RecipeLoadState.Loaded).recipeDetail.title)
    }

    @Test
    fun ownRecipesAreReadFromTheDeviceUnderTheNegatedId() = runBlocking {
        own.dbHelper.writableDatabase.apply {
            // Row _id 5 must be read back under id -5, and a missing one such as -6 must fail with
            // IOException rather than return an empty recipe.
            insert("own_recipes", null, ContentValues().apply { put("_id", 5); put("title", "Pannenkoeken"); put("process", "Beslag maken. Bakken.") })
            insert("own_ingredients", null, ContentValues().apply { put("recipe_id", 5); put("description", "melk"); put("own_order", 1) })
        }
        val recipe = loader.getRecipeDetail(-5, RecipeAuthorModel.ownRecipes)
        assertEquals("Pannenkoeken", recipe.title)
        // The whole process text stays a single summary entry; it is not split at sentence ends.
        assertEquals(listOf("Beslag maken. Bakken."), recipe.preparationSummary)
        assertEquals(listOf("melk"), recipe.ingredients!!.map { it.completeText })
        assertTrue(runCatching { loader.getRecipeDetail(-6, RecipeAuthorModel.ownRecipes) }.exceptionOrNull() is IOException)
    }

    @Test
    fun anOwnRecipeKeepsEachIngredientLineEvenWhenTwoReadTheSame() = runBlocking {
        own.dbHelper.writableDatabase.apply {
            insert("own_recipes", null, ContentValues().apply { put("_id", 3); put("title", "Omelet") })
            // Order values 0, 1 and 2, with the first and last descriptions equal; all three lines
            // must come back in order, so rows are not merged by text.
            listOf("1 ei", "zout", "1 ei").forEachIndexed { order, line ->
                insert("own_ingredients", null, ContentValues().apply { put("recipe_id", 3); put("description", line); put("own_order", order) })
            }
        }
        val recipe = loader.getRecipeDetail(-3, RecipeAuthorModel.ownRecipes)
        assertEquals(listOf("1 ei", "zout", "1 ei"), recipe.ingredients!!.map { it.completeText })
    }

    @Test
    fun aServiceRecipeWithVariantsGetsThemFromGraphQl() = runBlocking {
        // Id 9 with an OBLAVIK author goes to the REST details; DETAILS says hasVariants is true,
        // and the variant list must match the VARIANTS body.
        val recipe = loader.getRecipeDetail(9, author(RecipeAuthorType.OBLAVIK))
        assertEquals("Lasagne", recipe.title)
        // Of the variant, only the id, title, images and a cook time of 40 (from time.cook) are
        // expected.
        assertEquals(listOf(RecipeVariantModel(id = 10, title = "Vegalasagne", images = emptyList(), cookTimeInMinutes = 40)), recipe.variants)
        val ingredient = recipe.ingredients!!.single()
        assertEquals("gehakt", ingredient.description.singular)
        // productQuantity 2 and webshopId 4711 come straight from the ingredient in DETAILS.
        assertEquals(2, ingredient.productQuantity)
        assertEquals(4711L, ingredient.product!!.webshopId)
    }

    @Test
    fun thePrintPageListsStepsAndIngredientsAndMarksMissingValues() {
        // No server is involved: the HTML is built from the request alone. The ampersand in the
        // title checks escaping, and a missing value must render as n/a.
        val html = repository.formatSlot(PrintRecipeRequestModel("Soep & brood", "https://img.example/1.jpg", 2, null, null,
            arrayListOf(), arrayListOf("Snijden", "Koken"), arrayListOf("1 ui")))
        assertTrue(html.contains("<h1>Soep &amp; brood</h1>"))
        assertTrue(html.contains("<ol><li>Snijden</li><li>Koken</li></ol>"))
        assertTrue(html.contains("<ul><li>1 ui</li></ul>"))
        assertTrue(html.contains("<p>n/a</p>"))
    }

    /**
     * Bodies the dispatcher returns: MEMBER_RECIPE and VARIANTS for GraphQL, DETAILS for the REST
     * route.
     */
    private companion object {
        const val MEMBER_RECIPE = """{"data":{"recipeMemberRecipe":{"id":7,"title":"Soup","description":null,
            "ingredients":[{"text":"1 onion"}],"preparation":{"steps":["Chop","Boil"]},
            "servings":{"number":2,"type":"persons"},"time":{"cook":20},"images":[],"author":null}}}"""
        const val VARIANTS = """{"data":{"recipeVariants":[{"id":10,"author":null,"title":"Vegalasagne","alternateTitle":null,
            "slug":"vegalasagne","diet":[],"courses":["hoofdgerecht"],"modifiedAt":"2026-01-01","publishedAt":"2025-01-01",
            "nutrition":null,"time":{"cook":40,"oven":null,"wait":null},"serving":{"number":4,"type":"personen"},
            "rating":{"average":4.5,"count":12},"images":[],"imageRenditions":null}]}}"""
        const val DETAILS = """{"favourite":false,"hasVariants":true,"id":9,"title":"Lasagne",
            "ingredients":[{"id":1,"completeText":"500 g gehakt","description":{"noun":"gehakt","singular":"gehakt"},
            "productQuantity":2,"product":{"webshopId":4711,"hqId":1,"title":"Rundergehakt","isSample":false,
            "isInfiniteBonus":false,"discountLabels":[],"isOrderable":true,"isFenvoLor":false}}]}"""
    }
}
