/*
 * Checks how FavoriteStoreViewModel turns the favourite store from GraphQL into the card state it
 * shows. A MockWebServer, set up through answeringTokens and TokenAnsweringDispatcher, answers
 * every call with the body held in current. The app's component is pointed at that server before
 * the stores repository is taken from it. The view model's membership comes from a fake repository
 * over a member without an address. The test switches the answer and calls
 * FetchFavoriteStoreLambda each time: a store gives CurrentFavoriteStore built from its type,
 * address and location, and a null store gives NoFavoriteStore.
 */
package app.ixrevia

import network.client.answeringTokens
import network.client.TokenAnsweringDispatcher
import android.location.Geocoder
import androidx.test.core.app.ApplicationProvider
import app.coordinates.Coordinates
import app.di2.AppComponent
import app.geocoding.GeocoderUtil
import app.label.text.ResourceString
import app.member.holder.GetMemberUseCase
import app.member.repository.MembershipRepository
import app.model3.Member2
import app.receiver.StoresRepositoryHolder
import com.eldevex.albertheijn.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.member.domain.model.MembershipModel
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The favourite-store card's state: the member's favourite store from the local GraphQL server,
 * shown with its format's icons and today's opening; no favourite gives the empty card.
 */
@RunWith(RobolectricTestRunner::class)
class FetchFavoriteStoreTest {

    /**
     * The application's generated component supplies the stores repository, so its server URL must
     * be set before the view model is built.
     */
    private val app = ApplicationProvider.getApplicationContext<AppieApplication>()
    // the view model also loads the store when it is made: the server answers every call with the current answer
    @Volatile private var current = """{"data":{"storesFavouriteStore":null}}"""
    /**
     * Started while the test instance is created, so its URL exists when component is configured.
     * It is shut down after each test.
     */
    private val server = MockWebServer().answeringTokens().apply {
        // The body is read from current at dispatch time. Volatile makes a write on the test
        // thread visible to the server's thread.
        dispatcher = TokenAnsweringDispatcher(object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest) =
                MockResponse().setHeader("Content-Type", "application/json").setBody(current)
        })
        start()
    }
    /**
     * The test relies on the stores repository from this component sending its GraphQL calls to
     * this URL.
     */
    private val component = (app.generatedComponent() as AppComponent).apply { graphQlServerUrl = server.url("/graphql") }

    @After
    fun stop() = server.shutdown()

    private class Repository(val state: MutableStateFlow<Member2>) : MembershipRepository {
        override val dataSource get() = state
        override suspend fun addCard(cardNumber: String) = TODO()
        override suspend fun fetchAuthorizationStatus(registrationToken: String) = TODO()
        override suspend fun updateMembership(membershipModel: MembershipModel) = TODO()
        override suspend fun registerMembership(membershipModel: MembershipModel) = TODO()
        override suspend fun registerSubscription(subscriptionModel: nl.ah.appie.member.domain.model.SubscriptionModel) = TODO()
        override suspend fun updateSubscription(subscriptionModel: nl.ah.appie.member.domain.model.SubscriptionModel) = TODO()
        override suspend fun updateMemberDetails(input: app.member.service.UpdateMemberInputData) = TODO()
        override suspend fun getCurrentMember() = state.value
        override suspend fun syncMember() = Unit
        override suspend fun logout(reason: app.oauth.token.LogoutReason) = Unit
        override suspend fun storeToken(token: String) = Unit
        override suspend fun loadMembershipState() = Unit
        override suspend fun verifyCredentials(credentials: app.oauth.token.LoginCredentials, storedToken: String) = false
    }

    // A member without an address: no location to measure the distance from.
    private val member = Member2(
        id = 1, email = null, name = null, address = null, memberships = emptySet(), subscriptions = emptySet(),
        isSubscriptionActive = false, cards = emptySet(), customerType = Member2.CustomerType.B2C, dateOfBirth = null,
        phoneNumber = null, gender = null, company = null, canUpdate = false, externalIds = emptyList(),
        customerProfileAudiences = emptyList(), isAnonymous = false,
    )

    /**
     * Property initializers run in declaration order, so server, component and member all exist
     * before this view model is built.
     */
    private val viewModel = FavoriteStoreViewModel(
        StoresRepositoryHolder(component.storesRepositoryProvider.get()),
        GeocoderUtil(Geocoder(app)),
        GetMemberUseCase(Repository(MutableStateFlow(member))),
    )

    /**
     * Changes the body the server returns, starting with the next request.
     */
    private fun answer(body: String) {
        current = body
    }

    @Test
    fun favouriteStoreGivesItsCardAndNoneTheEmptyCard() = runBlocking {
        // Worked example: the street, houseNumber and houseNumberExtra are expected to join with
        // the extra written straight after the number. postalCode and city join with a comma.
        // storeType TOGO selects the togo store icon and marker.
        answer(
            """{"data":{"storesFavouriteStore":{"__typename":"Stores","id":1234,"address":{"street":"Dorpsstraat",""" +
                """"houseNumber":"1","houseNumberExtra":"a","postalCode":"1234AB","city":"Zaandam","countryCode":"NLD"},""" +
                """"openingDays":[],"geoLocation":{"latitude":52.4,"longitude":4.8},"phone":null,"storeType":"TOGO",""" +
                """"services":[],"distance":null}}}""",
        )
        // Empty openingDays is expected to give the closed text. Coordinates take latitude and
        // longitude from geoLocation by name. distanceToStore stays null because the member has no
        // address and the server's distance is null.
        assertEquals(
            FavoriteStoreState.CurrentFavoriteStore(
                storeIconRes = R.drawable.store_togo,
                address = "Dorpsstraat 1a",
                zipAndCity = "1234AB, Zaandam",
                openState = ResourceString(R.string.store_favorite_closed),
                mapMarkerIconRes = R.drawable.store_togo_marker,
                location = Coordinates(longitude = 4.8, latitude = 52.4),
                distanceToStore = null,
            ),
            FetchFavoriteStoreLambda(viewModel)(),
        )

        // A null storesFavouriteStore must give NoFavoriteStore rather than the card from the
        // previous answer.
        answer("""{"data":{"storesFavouriteStore":null}}""")
        assertEquals(FavoriteStoreState.NoFavoriteStore, FetchFavoriteStoreLambda(viewModel)())
    }
}
