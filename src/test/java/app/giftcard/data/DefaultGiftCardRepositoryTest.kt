/*
 * Checks addToCart on DefaultGiftCardRepository against a MockWebServer that stands in for the
 * GraphQL endpoint. Each test queues one paymentsAddGiftCard answer, builds a repository over the
 * component's GraphQL client, and compares the returned Result2 as a whole.
 */
package app.giftcard.data

import androidx.test.core.app.ApplicationProvider
import network.client.answeringTokens
import app.di2.AppComponent
import app.giftcard.model.GiftCardEnrollmentResponseModel
import app.giftcard.model.GiftCardOutcome
import kotlinx.coroutines.runBlocking
import nl.ah.appie.app.AppieApplication
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.Result2

/** Enrolling a gift card: the backend's onboarding code picks the outcome; an approved card comes back with its number. */
@RunWith(RobolectricTestRunner::class)
class DefaultGiftCardRepositoryTest {

    /**
     * Started when the instance is built. JUnit makes a new instance for each test, so each test
     * gets its own server, which stop shuts down.
     */
    private val server = MockWebServer().answeringTokens().apply { start() }
    private val component = ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent

    @After
    fun stop() = server.shutdown()

    private fun answer(body: String) {
        // Set before the repository is built in the test, so the client it gets sends its requests
        // to this server.
        component.graphQlServerUrl = server.url("/graphql")
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(body))
    }

    @Test
    fun inactiveCardIsNotActivated() = runBlocking {
        // A FAILED status with onboarding code NOT_ACTIVATED and no card must become
        // Failure(NotActivated).
        answer("""{"data":{"paymentsAddGiftCard":{"card":null,"onboardingResponseCode":"NOT_ACTIVATED","status":"FAILED"}}}""")

        val result = DefaultGiftCardRepository(component.graphQLClientProvider.get()).addToCart(7, "6064365212345678", "123456")

        assertEquals(Result2.Failure(GiftCardOutcome.NotActivated), result)
    }

    @Test
    fun approvedCardIsEnrolled() = runBlocking {
        answer("""{"data":{"paymentsAddGiftCard":{"card":{"cardId":"c-1","cardNumber":"**** 5678"},"onboardingResponseCode":"APPROVED","status":"SUCCESS"}}}""")

        val result = DefaultGiftCardRepository(component.graphQLClientProvider.get()).addToCart(7, "6064365212345678", "123456")

        // The model pairs the answer's cardId and masked number with the full number passed to
        // addToCart, not the masked one.
        assertEquals(Result2.Success(GiftCardEnrollmentResponseModel("c-1", "**** 5678", "6064365212345678")), result)
    }
}
