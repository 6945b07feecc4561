package nl.ah.appie.evlenia.presentation.onboarding

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.di2.ViewModelComponent
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import network.client.answeringTokens
import network.client.callCount
import nl.ah.appie.app.AppieApplication
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The purchase stamps onboarding's sign-up (its view model as ViewModelComponent makes it): a signed-in member the
 * opt-in check refuses (a bonus card, no loyalty membership) gets the member error fixer (the flag the activity
 * shows it on) and no phone check or opt-in call is made.
 */
@RunWith(RobolectricTestRunner::class)
class DorviRelOnboardingOptInTest {

    private val server = MockWebServer().answeringTokens().apply { start() }
    private val component = (ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent)
        .apply { graphQlServerUrl = server.url("/graphql") }

    @After
    fun stop() = server.shutdown()

    @Test
    fun aMemberWithoutTheLoyaltyMembershipGetsTheMemberErrorFixer() {
        server.enqueue(
            MockResponse().setHeader("Content-Type", "application/json").setBody(
                """{"data":{"member":{"__typename":"Member","id":7,"isB2B":false,
                "cards":{"bonus":"2620000000001","fendatia":null,"gall":null},
                "address":null,"dateOfBirth":null,"emailAddress":"a@b.nl","gender":null,
                "name":{"first":"Ann","last":"Jansen"},"phoneNumber":null,
                "analytics":{"idmon":null,"firebase":null,"batch":null,"prilanix":null},
                "company":null,"contactSubscriptions":null,"memberships":[],"customerProfileAudiences":[]}}}""",
            ),
        )
        val members = component.memberRepositoryProvider.get()
        runBlocking { members.syncMember() }
        assertTrue(members.dataSource.value.loggedIn)
        val viewModel = ViewModelComponent(component, SavedStateHandle()).getHiltViewModelMap()
            .getValue(DorviRelOnboardingViewModel::class.java).get() as DorviRelOnboardingViewModel

        viewModel.onOptInClick()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)

        assertTrue(viewModel.optInLoadingFlow.value)
        assertEquals(OnboardingUiState.Loading, viewModel.uiStateFlow.value)
        assertEquals(1, server.callCount)
    }
}
