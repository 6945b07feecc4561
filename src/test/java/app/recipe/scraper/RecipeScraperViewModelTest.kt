/*
 * Drives the recipe scraper view model against a local MockWebServer, with the app component
 * pointed at that server. The first test pastes clipboard text and collects the first event while
 * save is clicked. It then checks that the scraped JSON reaches the recipe builder and that the
 * request carried the pasted address. The second test types text and checks which save flags
 * follow. Each test gets its own view model from the component's view model map over an empty
 * saved state.
 */
package app.recipe.scraper

import network.client.answeringTokens
import network.client.takeCall
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.di2.ViewModelComponent
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.ah.appie.app.AppieApplication
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The recipe scraper: a pasted web address is taken over and scraped into the recipe builder (a local server answering). */
@RunWith(RobolectricTestRunner::class)
class RecipeScraperViewModelTest {
    /**
     * Queues one JSON answer, and the first test asserts on its title and its two preparation
     * steps; MockWebServer serves queued responses in the order they were queued.
     */
    private val server = MockWebServer().answeringTokens().apply {
        enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"data":{"scrapedRecipe":{"title":"Stamppot","description":null,"imageUrl":null,"courses":["andijvie"],""" +
                """"preparation":{"steps":["Koken","Stampen"],"summary":[]},"author":null}}}"""))
        start()
    }
    /**
     * Field initializers run top to bottom, so the server is built and started before its address
     * is handed to the component, which sends the view model's GraphQL requests there.
     */
    private val component = (ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent)
        .apply { graphQlServerUrl = server.url("/graphql") }

    /**
     * Shuts the server down after each test, so every test gets its own server and its own queued
     * answer.
     */
    @After
    fun stop() = server.shutdown()

    @Test
    fun aPastedWebAddressIsScrapedIntoTheRecipeBuilder() = runBlocking {
        val viewModel = ViewModelComponent(component, SavedStateHandle()).hiltViewModelMap
            .getValue(RecipeScraperViewModel::class.java).get() as RecipeScraperViewModel
        viewModel.onClipboardData("geen adres")
        assertEquals("", viewModel.url.value)
        viewModel.onClipboardData("https://www.example.com/recepten/stamppot")
        // UNDISPATCHED runs the collector on this thread up to its first suspension, so it is
        // already waiting on events when saveClicked emits and cannot miss the event.
        val event = async(start = CoroutineStart.UNDISPATCHED) { viewModel.events.first() }
        viewModel.saveClicked()
        // The cast fails the test if the first event is anything other than a recipe builder
        // event.
        val recipe = (event.await() as RecipeScraperViewModel.Event.RecipeBuilder).recipe
        assertEquals("Stamppot", recipe.title)
        assertEquals(listOf("Koken", "Stampen"), recipe.preparation)
        assertTrue(server.takeCall().body.readUtf8().contains("https://www.example.com/recepten/stamppot"))
    }

    @Test
    fun saveIsEnabledForATypedWebAddressOnly() {
        val viewModel = ViewModelComponent(component, SavedStateHandle()).hiltViewModelMap
            .getValue(RecipeScraperViewModel::class.java).get() as RecipeScraperViewModel
        viewModel.onUrlChanged("stamppot met andijvie")
        // Runs work queued on the main looper, so the save flag reflects the text just set before
        // it is read.
        ShadowLooper.idleMainLooper()
        assertFalse(viewModel.isSaveEnabled.value)
        viewModel.onUrlChanged("https://www.example.com/recepten/stamppot")
        ShadowLooper.idleMainLooper()
        assertTrue(viewModel.isSaveEnabled.value)
        // typed, not taken from the clipboard: the screen keeps the plain description
        assertFalse(viewModel.isSaveEnabledState.value)
    }
}
