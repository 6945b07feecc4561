/*
 * Builds ProfileFlutterViewModel through the component's view model map and checks which Screen
 * each trigger leaves in navigationEvents. Its GraphQL calls go to a local mock server whose
 * fallback dispatcher answers with 404. The triggers are a Route emitted on the profile navigation
 * event holder, the logout and new-member actions, the destination loader fed from stored web
 * flows, and a premium payment page passed in through the SavedStateHandle. Suspending work runs
 * in the view model's own scope while the test idles the main looper, so results posted to the
 * main thread arrive before the assertions read them.
 */
package app.profile.flutter

import network.client.answeringTokens
import network.client.TokenAnsweringDispatcher
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.navigation.Route
import app.navigation.Screen
import app.preferences2.AppPreferences
import app.web.WebPage
import app.webflow3.SharedPreferencesWebFlowStorage
import dagger.internal.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import messaging.LocalizedMessage
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.domaindata.web.domain.model.WebFlow
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import profile.channel.ProfileMethodChannel.TrackedScreen
import web.repository.DefaultWebFlowRepository
import webflow2.WebFlowApi
import webflow2.WebFlowApiClient

/** A route the Flutter profile asks for, through the app's profile route holder, becomes the host screen to open. */
@RunWith(RobolectricTestRunner::class)
class ProfileFlutterViewModelTest {

    /** The premium take-over check's subscription query finds no backend (the badge stays off). */
    private val server = MockWebServer().answeringTokens().apply {
        // The inner dispatcher is wrapped in TokenAnsweringDispatcher, and any request that
        // reaches the inner one gets a 404.
        dispatcher = TokenAnsweringDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(404)
        })
        start()
    }

    /**
     * JUnit builds a new test instance for each test, so each test starts its own server in the
     * field initialiser and shuts it down here.
     */
    @After
    fun stop() = server.shutdown()

    /**
     * The tests assign this component's fields, so those assignments must happen before
     * viewModel() builds from it.
     */
    private val component = ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent

    private fun viewModel(handle: SavedStateHandle = SavedStateHandle()): ProfileFlutterViewModel {
        // This is set on every build so that the view model's GraphQL calls reach this test's mock
        // server.
        component.graphQlServerUrl = server.url("/graphql")
        // A fresh ViewModelComponent wraps the component and the handle, and the map's provider
        // then builds a new instance, cast from the map's general type.
        val viewModel = ViewModelComponent(component, handle)
            .hiltViewModelMap.getValue(ProfileFlutterViewModel::class.java).get() as ProfileFlutterViewModel
        // Runs any work posted to the main looper while the view model was being built, before the
        // test goes on.
        ShadowLooper.idleMainLooper()
        return viewModel
    }

    /** Runs one of the view model's jobs in its scope, as its screen does, until the job has ended. */
    private fun ProfileFlutterViewModel.runJob(job: suspend () -> Unit) {
        // viewModelScope runs on the main thread, so the job only advances when the looper is
        // idled. The loop checks up to 500 times with 10 ms sleeps, about five seconds in all, and
        // returns as soon as the job completes. The sleeps let work on other threads, such as the
        // mock server's replies, finish.
        val running = viewModelScope.launch { job() }
        repeat(500) {
            ShadowLooper.idleMainLooper()
            if (running.isCompleted) return
            Thread.sleep(10)
        }
    }

    @Test
    fun aLoyaltyRegistrationRouteOpensItsScreenWithTheCardNumber() {
        val viewModel = viewModel()

        // The emit is suspended inside a main-dispatcher coroutine, so it only runs when the
        // looper is idled below.
        CoroutineScope(Dispatchers.Main).launch {
            component.profileNavigationEventHolderProvider.get().events.emit(Route(TrackedScreen.REGISTER_LOYALTY,
                mapOf(TrackedScreen.ARG_BONUS_CARD_NUMBER to "2620001", TrackedScreen.ARG_ADD_LOYALTY to "TRUE")))
        }
        ShadowLooper.idleMainLooper()

        // The Route's card-number argument becomes seldeNexNumber, and the string "TRUE" becomes
        // addLoyaltyState = true.
        assertEquals(Screen.RegisterLoyalty(seldeNexNumber = "2620001", addLoyaltyState = true), viewModel.navigationEvents.value)
    }

    @Test
    fun loggingOutClosesTheProfile() {
        val viewModel = viewModel()

        viewModel.runJob { LogoutAction(viewModel)() }

        assertEquals(Screen.CloseProfile, viewModel.navigationEvents.value)
    }

    @Test
    fun aNewMemberWithoutThePremiumTakeOverLeavesTheProfile() {
        val viewModel = viewModel()

        // The subscription query only ever gets a 404, so the new member sees no premium take-over
        // and the profile closes.
        viewModel.runJob { UserRegisteredHandler(viewModel)() }

        assertEquals(Screen.CloseProfile, viewModel.navigationEvents.value)
    }

    @Test
    fun aConsumerBuysTheDeliveryBundleOnItsPlainPageWhenNoSignInCodeCanBeHad() {
        // The web flows as the app keeps them, so none is fetched.
        val storage = SharedPreferencesWebFlowStorage(AppPreferences(ApplicationProvider.getApplicationContext<AppieApplication>()).appPreferences())
        // Both flows carry the web page ids the loader looks up, and only the DELIVERY_BUNDLE
        // entry's URL shows up in the result.
        storage.save(listOf(WebFlow("https://shop.example/bundle", null, WebPage.DELIVERY_BUNDLE.id, true, "Bundle"),
            WebFlow("https://shop.example/business", null, WebPage.DELIVERY_BUNDLE_BUSINESS.id, true, "Business")))
        // The repository takes an API client built from the component's Retrofit, with the filled
        // storage behind it.
        val webFlows = DefaultWebFlowRepository(WebFlowApiClient(component.retrofitProvider.get().create(WebFlowApi::class.java)), storage)
        // This is assigned before viewModel() below, so the view model built there uses this
        // repository.
        component.webFlowRepositoryProvider = Provider { webFlows }
        val viewModel = viewModel()

        viewModel.runJob { SynoVexDestinationLoader(viewModel)() }

        // Both arguments are the bundle page's plain URL, because the loader falls back to the
        // page itself when no sign-in code can be had.
        assertEquals(Screen.PurchaseSynoVex("https://shop.example/bundle", "https://shop.example/bundle"), viewModel.navigationEvents.value)
    }

    @Test
    fun aPremiumPaymentPageHandsItsPaymentToTheModuleAndOpensNoPage() {
        val page = ProfileDestination.PremiumPayment("pay-1", mapOf("status" to "paid"))
        // The page goes in under the "profilePage" key, which is where the view model looks for
        // its start page.
        val viewModel = viewModel(SavedStateHandle(mapOf("profilePage" to page)))
        // Idles the main looper with 10 ms pauses until premiumOnboardingState is set, for at most
        // 500 rounds. Once the state is set, the remaining rounds do nothing.
        repeat(500) {
            if (viewModel.premiumOnboardingState.value != null) return@repeat
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }

        // The payment's id and its map reappear as the SecondaryMessage's key and translations.
        val payment = viewModel.premiumOnboardingState.value as LocalizedMessage.SecondaryMessage
        assertEquals("pay-1", payment.key)
        assertEquals(mapOf("status" to "paid"), payment.translations)
        // A premium payment page opens no profile page of its own.
        assertNull(viewModel.profilePageState.value)
    }
}
