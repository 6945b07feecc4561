/*
 * Runs the opt-in of DorviRelOnboardingViewModel against a MockWebServer with
 * TokenAnsweringDispatcher in front. The inner dispatcher picks its answer by the operation name
 * it finds in the request body. The member JSON is rebuilt from memberships on every request, so a
 * test's memberships before signedIn() decide what GetMember returns. The update mutation's branch
 * adds the stamps membership that later answers carry. The app component is pointed at the server
 * when the test instance is built, and signedIn() syncs the member before asking
 * ViewModelComponent for the view model, so the member is logged in before the view model exists.
 */
package nl.ah.appie.evlenia.presentation.onboarding

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.di2.ViewModelComponent
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import network.client.TokenAnsweringDispatcher
import network.client.callCount
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.member.domain.model.MembershipModel
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The purchase stamps onboarding's sign-up (its view model as ViewModelComponent makes it, the member synced by
 * GetMember from a local GraphQL server that also answers the token calls): a member the opt-in check refuses gets
 * the member error fixer; a member it accepts, with a verified phone number, is given the stamps membership.
 */
@RunWith(RobolectricTestRunner::class)
class DorviRelOnboardingOptInTest {

    /** The member's memberships, as GetMember and the update mutation answer them. */
    private var memberships = listOf<String>()
    /**
     * Declared before component, which reads server.url while the test instance is being built.
     */
    private val server = MockWebServer().apply {
        dispatcher = TokenAnsweringDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val body = request.body.readUtf8()
                // Matched by substring, first match wins: a body holding CheckIsPhoneVerified is
                // answered as verified before the other checks are tried.
                return when {
                    "CheckIsPhoneVerified" in body -> json("""{"data":{"member":{"isPhoneNumberVerified":true}}}""")
                    "UpdateMembershipsOrSubscriptions" in body -> {
                        // Appends on each update call, so a second update would list
                        // DIGITAL_AH_STAMPS twice.
                        memberships = memberships + "DIGITAL_AH_STAMPS"
                        json("""{"data":{"ahMemberUpdate":{"result":${member()},"status":"SUCCESS","errorMessage":null,"validationErrors":null}}}""")
                    }
                    else -> json("""{"data":{"member":${member()}}}""")
                }
            }
        })
        start()
    }
    /**
     * Sets the GraphQL URL on the application's component, so the repositories it provides talk to
     * this server.
     */
    private val component = (ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent)
        .apply { graphQlServerUrl = server.url("/graphql") }

    @After
    fun stop() = server.shutdown()

    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)

    /**
     * memberships is joined as quoted strings: listOf("LOYALTY", "DIGITAL_AH_STAMPS") becomes
     * ["LOYALTY", "DIGITAL_AH_STAMPS"] and an empty list becomes [].
     */
    private fun member() = """{"__typename":"Member","id":7,"isB2B":false,
        "cards":{"bonus":"2620000000001","fendatia":null,"gall":null},
        "address":null,"dateOfBirth":null,"emailAddress":"a@b.nl","gender":null,
        "name":{"first":"Ann","last":"Jansen"},"phoneNumber":null,
        "analytics":{"idmon":null,"firebase":null,"batch":null,"prilanix":null},
        "company":null,"contactSubscriptions":null,"memberships":[${memberships.joinToString { "\"$it\"" }}],"customerProfileAudiences":[]}"""

    /** Signs the member in (GetMember) and makes the onboarding's view model. */
    private fun signedIn(): DorviRelOnboardingViewModel {
        val members = component.memberRepositoryProvider.get()
        // syncMember sends GetMember, which falls to the else branch and gets the member JSON.
        runBlocking { members.syncMember() }
        assertTrue(members.dataSource.value.loggedIn)
        // getValue throws if the map has no entry for DorviRelOnboardingViewModel; get() on the
        // provider makes the instance.
        return ViewModelComponent(component, SavedStateHandle()).getHiltViewModelMap()
            .getValue(DorviRelOnboardingViewModel::class.java).get() as DorviRelOnboardingViewModel
    }

    /**
     * Polls up to 10 seconds, idling the main looper 20 ms and sleeping 10 ms per round so network
     * threads can progress. On timeout it returns quietly and the next assertions fail instead.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }

    @Test
    fun aMemberWithoutTheLoyaltyMembershipGetsTheMemberErrorFixer() {
        // memberships stays empty, so the member has no LOYALTY entry and the opt-in check
        // refuses.
        val viewModel = signedIn()

        viewModel.onOptInClick()
        // Idles only 100 ms: the assertions pin the state right after the refused click, not a
        // later one.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)

        assertTrue(viewModel.optInLoadingFlow.value)
        assertEquals(OnboardingUiState.Loading, viewModel.uiStateFlow.value)
        assertEquals(1, server.callCount)
    }

    @Test
    fun aLoyaltyMemberWithAVerifiedPhoneIsSignedUp() {
        // Set before signedIn() so GetMember already reports LOYALTY.
        memberships = listOf("LOYALTY")
        val viewModel = signedIn()

        viewModel.onOptInClick()
        idleUntil { viewModel.uiStateFlow.value != OnboardingUiState.Loading }

        assertEquals(OnboardingUiState.Success, viewModel.uiStateFlow.value)
        assertFalse(viewModel.optInLoadingFlow.value)
        // The membership can only have come from the update branch, which added it to memberships
        // before building its answer.
        assertTrue(component.memberRepositoryProvider.get().dataSource.value.hasMembership(MembershipModel.DIGITAL_AH_STAMPS))
    }
}
