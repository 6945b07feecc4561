/*
 * Runs each loader end to end against a local MockWebServer. Each test calls run, which enqueues
 * one canned JSON answer, executes the loader's operation through a real ApolloClient and reads
 * back the request body that was posted. It then hands the parsed data and errors to the loader's
 * transform. setUp makes a fresh server and client for every test and tearDown closes both, so
 * answers queued in one test never reach another. Every run call enqueues exactly one response and
 * takes exactly one request, which keeps the repeated calls inside a test paired in order.
 */
package graphql

import app.converter.DateTimeConverter
import app.converter.EnabledFlagFilter
import app.converter.EnabledFlagQuery
import app.converter.LocalDateTimeQuery
import app.converter.NamedIdConverter
import app.converter.NamedIdQuery
import app.graphql3.CheckIsPhoneVerifiedQuery
import app.graphql3.DeleteOrderMutation
import app.graphql3.GetPurchaseStampSavingGoalQuery
import app.graphql3.LoyaltyProgramTermsAndConditionsUrlQuery
import app.graphql3.PurchaseStampServerTimeQuery
import app.offers2.ExtractValueMapper
import app.offers2.StringValueRequest
import app.stamps.model.DorviRelModel
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.network.okHttpClient
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import order.graphql.BooleanQuery
import order.graphql.SuccessCheckLambda
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDateTime

/**
 * The loaders of the operations in the build, each run over HTTP the way GraphQLClient runs one: an
 * Apollo client on OkHttp posts the operation, and the loader's transform maps the answer's data and errors.
 */
@RunWith(RobolectricTestRunner::class)
class LoadersOverHttpTest {

    private lateinit var server: MockWebServer
    private lateinit var client: ApolloClient

    @Before
    fun setUp() {
        server = MockWebServer().apply { start() }
        // Apollo is pointed at the server's /graphql path, so every operation posted here is
        // served the next queued answer.
        client = ApolloClient.Builder()
            .okHttpClient(OkHttpClient())
            .serverUrl(server.url("/graphql").toString())
            .build()
    }

    @After
    fun tearDown() {
        // Both the client and the server are per test; closing them here keeps one test's server
        // from answering the next test.
        client.close()
        server.shutdown()
    }

    /** Posts the loader's operation, answers it with [body], and returns the mapped model and the request sent. */
    @Suppress("UNCHECKED_CAST")
    private fun <M, D : Operation.Data> run(loader: BaseLoader<M, D>, body: String): Pair<M?, JSONObject> = runBlocking {
        // Exactly one answer is enqueued per call, and it is served to the single request taken
        // below.
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(body))
        // The loader's operation is typed loosely, so each branch casts it to the client's query
        // or mutation entry point; any other kind of operation fails the test.
        val response = when (val operation = loader.operation) {
            is Query<*> -> client.query(operation as Query<Query.Data>).execute()
            is Mutation<*> -> client.mutation(operation as Mutation<Mutation.Data>).execute()
            else -> error("neither query nor mutation")
        }
        // takeRequest returns the request that the answer above was served to. Its body is the
        // JSON Apollo posted, whose operationName, query and variables fields the tests assert on.
        val request = JSONObject(server.takeRequest().body.readUtf8())
        // The data is cast to the loader's D without a check. A missing errors list becomes an
        // empty one, so transform never receives null.
        loader.transform(response.data as D, response.errors.orEmpty()) to request
    }

    @Test
    fun savingGoalIsReadAndABlankNameMeansNoGoal() {
        val (goal, request) = run(
            NamedIdQuery(GetPurchaseStampSavingGoalQuery(), NamedIdConverter(), false, 0),
            """{"data":{"purchaseStampSavingGoal":{"amount":{"amount":25.0},"name":"Pan set"}}}""",
        )
        // The answer's amount 25.0 comes back as the whole number 25 in the model.
        assertEquals(DorviRelModel.PurchaseGoal.Available("Pan set", 25), goal)
        assertEquals("GetPurchaseStampSavingGoal", request.getString("operationName"))

        // This is the same answer with a whitespace-only name. The converter maps it to NotSet
        // rather than to a goal named " ".
        val (blank, _) = run(
            NamedIdQuery(GetPurchaseStampSavingGoalQuery(), NamedIdConverter(), false, 0),
            """{"data":{"purchaseStampSavingGoal":{"amount":{"amount":25.0},"name":" "}}}""",
        )
        assertEquals(DorviRelModel.PurchaseGoal.NotSet, blank)
    }

    @Test
    fun phoneCountsAsUnverifiedWithoutAMember() {
        val (verified, request) = run(
            EnabledFlagQuery(CheckIsPhoneVerifiedQuery(), EnabledFlagFilter(), false, 0),
            """{"data":{"member":{"isPhoneNumberVerified":true}}}""",
        )
        assertEquals(true, verified)
        // The posted query text has to ask for the field that the filter reads.
        assertTrue(request.getString("query").contains("isPhoneNumberVerified"))

        val (noMember, _) = run(
            EnabledFlagQuery(CheckIsPhoneVerifiedQuery(), EnabledFlagFilter(), false, 0),
            """{"data":{"member":null}}""",
        )
        // A null member maps to false, not to null or an error.
        assertEquals(false, noMember)
    }

    @Test
    fun deletingAnOrderSucceedsOnlyOnFullSuccessWithoutErrors() {
        // Order id 41 goes into the mutation and must appear in the posted variables.
        val (deleted, request) = run(
            BooleanQuery(DeleteOrderMutation(41), SuccessCheckLambda(), false),
            """{"data":{"orderDelete":{"status":"SUCCESS","errorMessage":null}}}""",
        )
        assertEquals(true, deleted)
        assertEquals(41, request.getJSONObject("variables").getInt("orderId"))

        // Status PARTIAL with an error message maps to false.
        val (partial, _) = run(
            BooleanQuery(DeleteOrderMutation(41), SuccessCheckLambda(), false),
            """{"data":{"orderDelete":{"status":"PARTIAL","errorMessage":"one line left"}}}""",
        )
        assertFalse(partial!!)
        // A SUCCESS status alongside a top-level errors array still gives false, so the check
        // reads the errors list as well as the status.
        val (withErrors, _) = run(
            BooleanQuery(DeleteOrderMutation(41), SuccessCheckLambda(), false),
            """{"data":{"orderDelete":{"status":"SUCCESS","errorMessage":null}},"errors":[{"message":"late"}]}""",
        )
        assertFalse(withErrors!!)
    }

    @Test
    fun termsAndConditionsLinkOfALoyaltyProgram() {
        val (url, request) = run(
            StringValueRequest(LoyaltyProgramTermsAndConditionsUrlQuery(7), ExtractValueMapper(), false, 0),
            """{"data":{"loyaltyProgram":{"content":{"links":{"termsAndConditions":"https://shop.example/tc"}}}}}""",
        )
        assertEquals("https://shop.example/tc", url)
        // Program id 7 is sent as the programId variable.
        assertEquals(7, request.getJSONObject("variables").getInt("programId"))
    }

    @Test
    fun serverTimeIsShownAsAmsterdamWallClockTime() {
        val (time, _) = run(
            LocalDateTimeQuery(PurchaseStampServerTimeQuery(), DateTimeConverter(), false, 0),
            """{"data":{"purchaseStampServerTime":"2026-07-01T10:00:00Z"}}""",
        )
        // The instant 10:00 UTC is expected as 12:00 local time, which is Amsterdam's two-hour
        // summer offset. A conversion that dropped the zone would give 10:00.
        assertEquals(LocalDateTime.of(2026, 7, 1, 12, 0), time)
    }
}
