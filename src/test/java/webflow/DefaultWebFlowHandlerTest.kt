/*
 * Builds the web screen's view model through the app's generated Hilt component, with a stored
 * login web flow, and checks what happens when the page asks to open a link on another host. The
 * repository is built over the saved flows and put on the component first. The view model is then
 * resolved from the view-model component's map, and the main looper is drained. Only then is the
 * link offered and the first screen event read.
 */
package webflow

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.feedback.WebViewViewModel
import app.preferences2.AppPreferences
import app.webflow3.SharedPreferencesWebFlowStorage
import dagger.hilt.internal.GeneratedComponentManager
import dagger.internal.Provider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.ah.appie.domaindata.web.domain.model.WebFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import web.repository.DefaultWebFlowRepository
import webflow2.WebFlowApi
import webflow2.WebFlowApiClient
import webflow3.ScreenEvent
import webflow3.WebFlowUpdate

/** The login web flow's handler, as the web screen's view model (made by the view-model component) runs it. */
@RunWith(RobolectricTestRunner::class)
class DefaultWebFlowHandlerTest {
    @Test
    fun aLinkOutsideTheSiteIsCancelledAndOpenedInTheBrowser() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The web flows as the app keeps them, so none is fetched.
        val storage = SharedPreferencesWebFlowStorage(AppPreferences(app).appPreferences())
        storage.save(listOf(WebFlow("https://shop.example/login", "https://shop.example/done", "login", false, "Log in")))
        val component = (app as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        val webFlows = DefaultWebFlowRepository(WebFlowApiClient(component.retrofitProvider.get().create(WebFlowApi::class.java)), storage)
        // The provider is swapped before the view model is resolved, so the view model gets this
        // repository.
        component.webFlowRepositoryProvider = Provider { webFlows }
        val viewModel = ViewModelComponent(component, SavedStateHandle(mapOf("webFlowType" to "login"))).hiltViewModelMap
            .getValue(WebViewViewModel::class.java).get() as WebViewViewModel
        // Robolectric's main looper is paused, so idling runs the work posted while the view model
        // was created.
        shadowOf(Looper.getMainLooper()).idle()

        val url = "https://other.example/info"
        // The host other.example differs from the flow's shop.example, so the action is expected
        // to be cancelled.
        assertTrue(viewModel.shouldCancelUserAction(WebFlowUpdate.Update(url, "login", false)))
        shadowOf(Looper.getMainLooper()).idle()

        // The timeout makes the test fail after five seconds instead of hanging if no status is
        // emitted.
        val event = runBlocking { withTimeout(5_000) { viewModel.screenStatus.first() } }
        assertEquals(ScreenEvent.Navigation(WebFlowAction.OpenExternalBrowser(url)), event)
    }
}
