/*
 * Builds ObserveHomeTakeOverUseCase from three parts: a member source the test drives through a
 * state flow, a phone-verification check that queries a MockWebServer over GraphQL, and the app's
 * shared preferences. The first test collects the use case's flow twice and checks the states and
 * the stored appearance count and first date. The second calls isItTimeToShow directly across
 * guest, phone and server cases, then with a stored count under two window lengths.
 */
package takeover

import androidx.test.core.app.ApplicationProvider
import network.client.answeringTokens
import app.checkout7.AddressModel
import app.di2.AppComponent
import app.dorvirel.IsPhoneNumberVerifiedUseCase
import app.member.holder.ObserveMemberUseCase
import app.member.repository.MembershipRepository
import app.model3.Member2
import app.model3.NameModel
import app.preferences2.AppPreferences
import app.prefs3.SharedPreferencesHolder
import app.takeover.model.HomeTakeOverState
import dorvirel.repository.DorviRelRepository
import java.lang.reflect.Proxy
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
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
import tordelia.GraphQlHolder
import tordelia.PreferencesRepository

/** The purchase stamps take-over on the home screen: when it shows, and how its appearances are counted. */
@RunWith(RobolectricTestRunner::class)
class ObserveHomeTakeOverUseCaseTest {

    /**
     * The server is started at construction, so its URL exists when the component's
     * graphQlServerUrl is set below.
     */
    private val server = MockWebServer().answeringTokens().apply { start() }
    private val application = ApplicationProvider.getApplicationContext<AppieApplication>()
    /**
     * graphQlServerUrl must be set before graphQLClientProvider.get(), so the provided client
     * targets the mock server.
     */
    private val client = (application.generatedComponent() as AppComponent)
        .apply { graphQlServerUrl = server.url("/graphql") }.graphQLClientProvider.get()
    private val prefs = SharedPreferencesHolder(AppPreferences(application))
    private val members = MutableStateFlow(Member2())
    /**
     * The proxy answers every MembershipRepository method with the members flow itself, so the use
     * case sees whatever the test writes to members.value.
     */
    private val useCase = ObserveHomeTakeOverUseCase(
        ObserveMemberUseCase(
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MembershipRepository::class.java)) { _, _, _ -> members }
                as MembershipRepository,
        ),
        IsPhoneNumberVerifiedUseCase(
            DorviRelRepository(client, GraphQlHolder(client), PreferencesRepository(AppPreferences(application))),
        ),
        prefs,
    )

    /**
     * A fully filled, non-anonymous member in which only the phone number varies between cases.
     */
    private fun member(phoneNumber: String?) = Member2().copy(
        id = 1, email = "a@b.example", name = NameModel(firstName = "A"), address = AddressModel(street = "Main"),
        phoneNumber = phoneNumber, isAnonymous = false,
    )

    /**
     * Enqueues one GraphQL reply. The server hands out enqueued responses in order, one per
     * verification request.
     */
    private fun verified(value: Boolean) = server.enqueue(
        MockResponse().setHeader("Content-Type", "application/json")
            .setBody("""{"data":{"member":{"isPhoneNumberVerified":$value}}}"""),
    )

    /**
     * Each test instance owns its server, so it is shut down after every test.
     */
    @After
    fun stop() = server.shutdown()

    @Test
    fun anUnverifiedMemberSeesItOnceAndANewWindowStarts() = runBlocking {
        members.value = member("0612345678")
        verified(false)
        // take(1) ends the collection after the first state, so the test does not wait for the
        // flow to complete.
        val states = useCase().take(1).toList()
        assertEquals(listOf(HomeTakeOverState.Showing), states)
        // A fresh collection now reports WasShown, so the first showing was persisted, not held in
        // the collected flow.
        assertEquals(HomeTakeOverState.WasShown, useCase().take(1).toList().single())
        // The count reads 0 after one showing. The -1 default tells an absent key apart from a
        // stored zero.
        assertEquals(0, prefs.preferences.getInt("number_of_appearance_of_purchase_stamps_home_take_over", -1))
        // A first-appearance time was stored, since the 0 default would fail the comparison.
        assertTrue(prefs.preferences.getLong("date_of_first_appearance_of_purchase_stamps_home_take_over", 0) > 0)
    }

    @Test
    fun guestsVerifiedMembersAndFullWindowsSeeNothing() = runBlocking {
        // A default Member2 is a guest and gets false.
        assertFalse(useCase.isItTimeToShow(1.days, Member2()))
        // A member without a phone number gets true, and no verification reply is enqueued for
        // this call.
        assertTrue(useCase.isItTimeToShow(1.days, member(null)))
        verified(true)
        assertFalse(useCase.isItTimeToShow(1.days, member("0612345678")))
        // A server error during verification yields false rather than showing the take-over.
        server.enqueue(MockResponse().setResponseCode(500))
        assertFalse(useCase.isItTimeToShow(1.days, member("0612345678")))
        // commit() writes synchronously, so the next call reads the count of 5.
        prefs.preferences.edit().putInt("number_of_appearance_of_purchase_stamps_home_take_over", 5).commit()
        assertFalse(useCase.isItTimeToShow(1.days, member(null)))
        // With the same stored count, a fifteen-day window answers true where a one-day window
        // answered false.
        assertTrue(useCase.isItTimeToShow(15.days, member(null)))
    }
}
