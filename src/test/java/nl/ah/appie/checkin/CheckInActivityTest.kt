/*
 * Builds CheckInActivity from the intent factory of the application's generated AppComponent. The
 * first test checks which activity it starts next; the second finishes it with a result and checks
 * which tab activity opens. The third test gets CheckInViewModel through a factory over
 * ViewModelComponent's Hilt map and checks the destination and delivery target after an address
 * change. That view model sits in a store that is cleared after each test.
 */
package nl.ah.appie.checkin

import android.app.Activity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.checkin.listeners.CheckInViewModel
import app.checkout7.AddressModel
import app.delivery.ChangeAddressResult
import app.delivery.DeliveryTarget
import app.di2.AppComponent
import app.di2.BaseApplication
import app.di2.ViewModelComponent
import app.navigation6.ScreenDestination
import app.shortcuts.StartIntentHelper
import app.web.WebPage
import java.util.concurrent.TimeUnit
import nl.ah.appie.app.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The check-in flow: the activity started with the intent its starter builds (IntentFactory.createShareIntent,
 * the orders overview's and the deep link's check-in) opens its first destination, and the view model's rules.
 * No member is signed in (no stand-in backend: the first rule needs none).
 */
@RunWith(RobolectricTestRunner::class)
class CheckInActivityTest {
    /**
     * Casts the Robolectric application's generated component to AppComponent. It is lazy, so it
     * is resolved on first use within each test instance.
     */
    private val component by lazy {
        (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent
    }
    /**
     * Holds the view model from viewModel(); clearing it after each test ends the view model's
     * scope.
     */
    private val store = ViewModelStore()

    @After
    fun clear() = store.clear()

    /** Runs the main looper until [ready] holds (the starting destination is computed off the main thread). */
    private fun idleUntil(ready: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        // Gives up silently after 20 seconds of wall time, and the assertions that follow then
        // fail with their own messages.
        while (!ready() && System.currentTimeMillis() < deadline) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
    }

    private fun viewModel(): CheckInViewModel {
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                ViewModelComponent(component, SavedStateHandle()).getHiltViewModelMap().getValue(modelClass).get() as T
        }
        return ViewModelProvider(store, factory)[CheckInViewModel::class.java]
    }

    @Test
    fun aMemberNotSignedInIsSentToTheRegistrationForDelivery() {
        val intent = component.createActivityIntentFactory().createShareIntent()
        val controller = Robolectric.buildActivity(CheckInActivity::class.java, intent).setup()
        val activity = controller.get()

        // The starting destination arrives asynchronously, so the test waits until the activity
        // has started something before taking it.
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertNotNull(started)
        assertEquals(component.createActivityIntentFactory().createLoginIntent().component, started.component)
        // With no member signed in, the started activity is the login screen, carrying the
        // delivery registration web flow as its preferred flow.
        assertEquals(WebPage.REGISTRATION_DELIVERY.id, started.getStringExtra("extra.preferredRegistrationWebFlow"))

        controller.pause().stop().destroy()
    }

    @Test
    fun aPassedCheckInOpensMyList() {
        val intent = component.createActivityIntentFactory().createShareIntent()
        val controller = Robolectric.buildActivity(CheckInActivity::class.java, intent).setup()
        val activity = controller.get()

        // Finishing with RESULT_OK is expected to start the tab activity with the MY_LIST start
        // action.
        activity.finishWithResult(false, Activity.RESULT_OK)
        // Takes started activities off the queue until one carries a startIntentAction extra,
        // skipping any others. The sequence ends at the first null, and first then throws if no
        // match was found.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.first { it.hasExtra("startIntentAction") }
        assertEquals(SplashActivity.TAB_ACTIVITY, started.component?.className)
        assertEquals(StartIntentHelper.StartIntentAction.MY_LIST.ordinal, started.getIntExtra("startIntentAction", -1))

        controller.destroy()
    }

    @Test
    fun aChangedAddressBecomesTheOneTimeTargetAndTheSlotScreenOpens() {
        val viewModel = viewModel()
        idleUntil { viewModel.destination.value != null }
        // Without a signed-in member, the first destination is Login.
        assertEquals(ScreenDestination.Login, viewModel.destination.value)

        val address = AddressModel("Provincialeweg", "11", null, "1506MA", "Zaandam")
        viewModel.changeAddress(ChangeAddressResult(address, "Achterom"))

        // The changed address and its extra text are stored as a one-time DeliveryTarget in the
        // component's provider, and the destination moves to slot selection.
        assertEquals(DeliveryTarget.OneTime(address, "Achterom"), component.deliveryTargetProvider.get().get())
        assertEquals(ScreenDestination.SlotSelection, viewModel.destination.value)
    }
}
