/*
 * Drives CustomerServiceWebActivity from the app's main intent and inspects the view model it
 * exposes. Each test goes only as far into the lifecycle as it needs, and destroys the controller
 * in a finally block so that a failing assertion leaves no live activity behind. The view model is
 * read for its loaded state, fed popup events through its mutable event stream, and asked directly
 * about login results and phone intents.
 */
package nl.ah.appie.customerservice.webview.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.navigation8.DefaultIntentFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The customer service intent opens the customer service web screen on the customer service flow (not on the chat); a login
 * that comes back signed in opens the login-gated page the member tapped.
 */
@RunWith(RobolectricTestRunner::class)
class CustomerServiceWebActivityTest {

    @Test
    fun theCustomerServiceIntentOpensTheCustomerServiceFlow() {
        val intent = DefaultIntentFactory(RuntimeEnvironment.getApplication()).createMainIntent()
        // created only: the content is composed once the window is shown, so no web page loads or animates
        val controller = Robolectric.buildActivity(CustomerServiceWebActivity::class.java, intent).create()
        try {
            // Idling lets the work queued during create run, so the state has reached Loaded by
            // the time it is cast below.
            shadowOf(Looper.getMainLooper()).idle()
            val viewModel = controller.get().viewModel
            assertFalse(viewModel.openChat)
            val state = viewModel.state.value as CustomerServiceWebState.Loaded
            assertEquals("klantenservice", state.webFlowId)
            // With openChat false, no query parameters are added to the page URL.
            assertEquals(emptyList<Pair<String, String>>(), state.urlQueries)
        } finally {
            controller.destroy()
        }
    }

    @Test
    fun aRepeatedPopupEventKeepsTheOnePopup() {
        val intent = DefaultIntentFactory(RuntimeEnvironment.getApplication()).createMainIntent()
        val controller = Robolectric.buildActivity(CustomerServiceWebActivity::class.java, intent).create().start()
        try {
            val activity = controller.get()
            // The same event is set twice, each time followed by an idle so the activity handles
            // it before the next one arrives; the count below shows that the second handling adds
            // no second dialog.
            repeat(2) {
                activity.viewModel.mutableEvents.setValue(CustomerServiceWebEvent.ShowNotificationPopup)
                shadowOf(Looper.getMainLooper()).idle()
            }
            assertEquals(1, activity.supportFragmentManager.fragments.count { it.tag == "TAG_PUSH_NOTIFICATION_DIALOG_POPUP" })
        } finally {
            controller.destroy()
        }
    }

    @Test
    fun aSignedInLoginOpensTheStoredPageAndACancelledOneForgetsIt() {
        val intent = DefaultIntentFactory(RuntimeEnvironment.getApplication()).createMainIntent()
        val controller = Robolectric.buildActivity(CustomerServiceWebActivity::class.java, intent).create()
        try {
            val viewModel = controller.get().viewModel
            viewModel.currentUrl = "https://www.grocer.nl.example/kies-een-moment/ophalen"
            // A signed-in result turns the stored pickup URL into the OpenPickupPoint event and
            // clears currentUrl so that page is not opened again.
            viewModel.onLoginResult(Activity.RESULT_OK)
            assertEquals(CustomerServiceWebEvent.OpenPickupPoint, viewModel.events.value)
            assertNull(viewModel.currentUrl)

            viewModel.currentUrl = "https://www.grocer.nl.example/mijn/dashboard/persoonlijke-gegevens"
            // A cancelled result only clears the stored URL: events still holds the
            // OpenPickupPoint from the signed-in case, so nothing for this page replaced it.
            viewModel.onLoginResult(Activity.RESULT_CANCELED)
            assertEquals(CustomerServiceWebEvent.OpenPickupPoint, viewModel.events.value)
            assertNull(viewModel.currentUrl)

            // createPhoneIntent gives an ACTION_DIAL intent for a tel: URI and null for the https
            // page URL.
            assertEquals(Intent.ACTION_DIAL, viewModel.createPhoneIntent("tel:0880000000")?.action)
            assertNull(viewModel.createPhoneIntent("https://www.grocer.nl.example/klantenservice"))
        } finally {
            controller.destroy()
        }
    }
}
