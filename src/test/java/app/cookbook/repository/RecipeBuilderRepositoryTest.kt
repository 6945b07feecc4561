/*
 * Checks SaveRecipeUseCase over a real RecipeBuilderRepository whose GraphQL client and media API
 * come from the app component, with the GraphQL URL pointed at a MockWebServer. answer() queues
 * responses in order, so each save consumes exactly the next queued body. The same recipe is saved
 * twice: first against a SUCCESS body, checking the returned id and the JSON sent, then against a
 * FAILED body, checking the failure's type and message.
 */
package app.cookbook.repository

import androidx.test.core.app.ApplicationProvider
import network.client.answeringTokens
import network.client.takeCall
import app.di2.AppComponent
import app.model.RecipeBuilderModel
import app.model.SavedRecipeModel
import app.recipe.api.RecipeMediaApi
import app.recipes.usecase.SaveRecipeUseCase
import kotlinx.coroutines.runBlocking
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.framework.network.error.RequestException
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Saving a member's recipe: the save mutation through the recipe builder repository, a local server standing in. */
@RunWith(RobolectricTestRunner::class)
class RecipeBuilderRepositoryTest {
    private val app = ApplicationProvider.getApplicationContext<AppieApplication>()
    private val server = MockWebServer().answeringTokens().apply { start() }
    /**
     * The URL is pointed at the server before the GraphQL client is taken from the component for
     * the repository below.
     */
    private val component = (app.generatedComponent() as AppComponent).apply { graphQlServerUrl = server.url("/graphql") }
    private val saveRecipe = SaveRecipeUseCase(RecipeBuilderRepository(app, component.graphQLClientProvider.get(),
        component.retrofitProvider.get().create(RecipeMediaApi::class.java)))

    @After
    fun stop() = server.shutdown()

    /**
     * Queues one response, with a null message or id written as JSON null: answer("SUCCESS", 12,
     * null) gives errorMessage null and result {"id":12}, while answer("FAILED", null, "titel
     * ontbreekt") gives a null result.
     */
    private fun answer(status: String, id: Int?, message: String?) = server.enqueue(MockResponse().setHeader("Content-Type", "application/json")
        .setBody("""{"data":{"recipeSaveMemberRecipe":{"status":"$status","errorMessage":${message?.let { "\"$it\"" }},"result":${id?.let { "{\"id\":$it}" }}}}}"""))

    @Test
    fun aSavedRecipeGetsItsIdAndAFailedSaveCarriesTheServersReason() = runBlocking {
        answer("SUCCESS", 12, null)
        val recipe = RecipeBuilderModel(title = "Tosti", ingredients = listOf("brood", "kaas"), servings = 2)
        assertEquals(SavedRecipeModel(12), saveRecipe.saveRecipe(recipe).getOrThrow())
        // The body of the recorded save call must carry the title, and the servings under
        // servingsNumber.
        val sent = server.takeCall().body.readUtf8()
        assertTrue(sent.contains("\"title\":\"Tosti\"") && sent.contains("\"servingsNumber\":2"))
        answer("FAILED", null, "titel ontbreekt")
        // A FAILED status must come back as a failed Result holding a RequestException whose
        // message is the server's errorMessage.
        val failure = saveRecipe.saveRecipe(recipe).exceptionOrNull()
        assertTrue(failure is RequestException)
        assertEquals("titel ontbreekt", failure!!.message)
    }
}
