/*
 * Creates CustomerServiceWebViewModel the way the app's ViewModelComponent does, with a
 * SavedStateHandle holding only the open-chat flag. It then checks the state the model loads and
 * the events it emits for resolved link destinations. No activity is involved, so events are read
 * straight from the view model.
 */
package nl.ah.appie.customerservice.webview.ui

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.navigation3.Page2
import app.navigation3.PageDestination
import dagger.hilt.internal.GeneratedComponentManagerHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The customer service web screen's view model, made as ViewModelComponent makes it: the page opens on the chat when
 * the intent asks, with the appdata cookie; the routes its links resolve to open the app's screens.
 */
@RunWith(RobolectricTestRunner::class)
class CustomerServiceWebViewModelTest {

    /**
     * Casting the application to GeneratedComponentManagerHolder reaches the app's AppComponent;
     * the flag goes into the SavedStateHandle under EXTRA_KEY_OPEN_CHAT, the key the view model
     * reads it from.
     */
    private fun viewModel(openChat: Boolean): CustomerServiceWebViewModel {
        val component = (RuntimeEnvironment.getApplication() as GeneratedComponentManagerHolder).generatedComponent() as AppComponent
        return ViewModelComponent(component, SavedStateHandle(mapOf("EXTRA_KEY_OPEN_CHAT" to openChat))).createCustomerServiceWebViewModel()
    }

    @Test
    fun thePageOpensOnTheChatWithTheAppDataCookie() {
        val viewModel = viewModel(openChat = true)
        shadowOf(Looper.getMainLooper()).idle()

        val state = viewModel.state.value as CustomerServiceWebState.Loaded
        assertEquals("klantenservice", state.webFlowId)
        assertEquals(listOf("chat-open" to "true"), state.urlQueries)
        assertEquals("appdata", state.cookies.single().key)
        // The cookie's value is checked only for being non-empty, not for its content.
        assertTrue(state.cookies.single().value.isNotEmpty())
    }

    @Test
    fun slotAndExternalLinksOpenTheirScreens() {
        val viewModel = viewModel(openChat = false)

        // A link routed to Page2.SLOT_PICKUP_POINT becomes OpenPickupPoint, while an ExternalPage
        // destination becomes OpenExternalUrl carrying the URL passed in.
        viewModel.emitNavigationEvent("https://www.grocer.nl.example/kies-een-moment/ophalen", PageDestination.RoutedPage(Page2.SLOT_PICKUP_POINT))
        assertEquals(CustomerServiceWebEvent.OpenPickupPoint, viewModel.events.value)

        viewModel.emitNavigationEvent("https://elders.example/pagina", PageDestination.ExternalPage)
        assertEquals("https://elders.example/pagina", (viewModel.events.value as CustomerServiceWebEvent.OpenExternalUrl).url)
    }
}
