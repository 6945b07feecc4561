/*
 * These tests parse answers of several app/graphql3 operations and check their variables JSON. The
 * operations are the latest magazines, the gift transfer, a member recipe and consent content. The
 * tests show that a missing required field makes parsing fail. They also show that null entries in
 * a list of nullable items are kept.
 */
package app.graphql3

import app.model4.MutationResultStatus
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.parseJsonResponse
import com.apollographql.apollo3.api.variablesJson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Operations of app/graphql3 whose adapters named them or their models under other names. */
class GraphQlJoinedOperationsTest {

    /**
     * No custom scalar adapters are registered, so scalars go through as their JSON values.
     */
    private val scalars = CustomScalarAdapters.Empty

    @Test
    fun latestMagazineQueryReadsTheMagazineList() {
        val data = LatestMagazinesQuery()
            .parseJsonResponse("""{"data":{"magazine":[{"edition":"12","year":2026,"url":"https://m.example/12","thumbnailImageUrl":"https://m.example/12.jpg"}]}}""")
            .dataAssertNoErrors
        val magazine = data.magazine.single()
        assertEquals("12", magazine.edition)
        assertEquals(2026, magazine.year)
        assertEquals("https://m.example/12.jpg", magazine.thumbnailImageUrl)
        // An operation without variables writes an empty JSON object.
        assertEquals("{}", LatestMagazinesQuery().variablesJson(scalars))
    }

    @Test
    fun giftTransferMutationReadsTheBalanceChangeOrTheFailure() {
        // A successful transfer carries a balance change, here 2 becoming 5 for a change of 3.
        val ok = TransferGartaTecGiftMutation("s-1")
            .parseJsonResponse("""{"data":{"gartaTecGiftTransfer":{"result":{"balanceChange":{"old":2,"new":5,"change":3}},"status":"SUCCESS","errorReason":null,"errorMessage":null}}}""")
            .dataAssertNoErrors.gartaTecGiftTransfer
        assertEquals(MutationResultStatus.SUCCESS, ok.status)
        assertEquals(3, ok.result!!.balanceChange.change)
        val failed = TransferGartaTecGiftMutation("s-1")
            .parseJsonResponse("""{"data":{"gartaTecGiftTransfer":{"result":null,"status":"FAILED","errorReason":null,"errorMessage":"expired"}}}""")
            .dataAssertNoErrors.gartaTecGiftTransfer
        assertEquals(MutationResultStatus.FAILED, failed.status)
        // A failed transfer has a null result and carries its message.
        assertNull(failed.result)
        assertEquals("expired", failed.errorMessage)
        // The shareable id is the only variable sent.
        assertEquals("""{"shareableId":"s-1"}""", TransferGartaTecGiftMutation("s-1").variablesJson(scalars))
    }

    @Test
    fun aMemberRecipeWithoutItsRequiredImagesFailsToParse() {
        // The recipe lacks the images field that the query requires, so reading it throws.
        val json = """{"data":{"recipeMemberRecipe":{"id":7,"title":"Soup","preparation":{"steps":[]}}}}"""
        // runCatching turns the thrown parsing error into a failed Result that the assertion can
        // inspect.
        val failed = runCatching { MemberRecipeQuery(7).parseJsonResponse(json).dataAssertNoErrors }
        assertTrue(failed.isFailure)
    }

    @Test
    fun consentContentQueryKeepsNullConsentItems() {
        // The consent list holds one full item followed by a JSON null.
        val json = """{"data":{"member":{"consents":{"items":[{"code":"MARKETING","version":2,"granted":true,"timestamp":"2026-12-01T10:00:00Z"},null]}},"contentOptIn":null}}"""
        val data = GetConsentContentQuery().parseJsonResponse(json).dataAssertNoErrors
        val items = data.member!!.consents.items!!
        assertEquals("MARKETING", items[0]!!.code)
        assertTrue(items[0]!!.granted)
        // The null entry keeps its place in the list rather than being dropped.
        assertNull(items[1])
    }
}
