package app.profile.flutter

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.navigation.Route
import app.navigation.Screen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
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
import org.robolectric.shadows.ShadowLooper
import profile.channel.ProfileMethodChannel.TrackedScreen

/** A route the Flutter profile asks for, through the app's profile route holder, becomes the host screen to open. */
@RunWith(RobolectricTestRunner::class)
class ProfileFlutterViewModelTest {

    /** The premium take-over check's subscription query finds no backend (the badge stays off). */
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(404)
        }
        start()
    }

    @After
    fun stop() = server.shutdown()

    @Test
    fun aLoyaltyRegistrationRouteOpensItsScreenWithTheCardNumber() {
        val component = ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent
        component.graphQlServerUrl = server.url("/graphql")
        val viewModel = ViewModelComponent(component, SavedStateHandle())
            .hiltViewModelMap.getValue(ProfileFlutterViewModel::class.java).get() as ProfileFlutterViewModel
        ShadowLooper.idleMainLooper()

        CoroutineScope(Dispatchers.Main).launch {
            component.profileNavigationEventHolderProvider.get().events.emit(Route(TrackedScreen.REGISTER_LOYALTY,
                mapOf(TrackedScreen.ARG_BONUS_CARD_NUMBER to "2620001", TrackedScreen.ARG_ADD_LOYALTY to "TRUE")))
        }
        ShadowLooper.idleMainLooper()

        assertEquals(Screen.RegisterLoyalty(seldeNexNumber = "2620001", addLoyaltyState = true), viewModel.navigationEvents.value)
    }
}
