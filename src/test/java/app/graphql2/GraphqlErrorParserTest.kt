/*
 * These tests check how GraphqlErrorParser.parseErrors turns the errors array of a response into
 * error objects. Each test feeds the JSON through a BufferedSourceJsonReader. They show that
 * standard keys go to their own fields and other keys go to nonStandardFields, and that missing or
 * null parts take defaults.
 */
package app.graphql2

import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The "errors" member of a GraphQL response, as GraphqlErrorParser reads it. */
class GraphqlErrorParserTest {

    /**
     * The parser takes a reader positioned at the errors value itself, so the strings here are the
     * array alone, not a whole response.
     */
    private fun parse(json: String) = GraphqlErrorParser.parseErrors(BufferedSourceJsonReader(Buffer().writeUtf8(json)))

    @Test
    fun readsEachErrorWithItsLocationsPathAndExtensions() {
        val errors = parse(
            """[{"message":"not found","locations":[{"line":2,"column":5}],"path":["order",0,"id"],""" +
                """"extensions":{"code":"NOT_FOUND"},"traceId":"t1"},{"message":"second"}]"""
        )
        assertEquals(listOf("not found", "second"), errors.map { it.message })
        val first = errors[0]
        assertEquals(2, first.locations!!.single().line)
        assertEquals(5, first.locations!!.single().column)
        assertEquals(listOf("order", 0, "id"), first.path)
        assertEquals("NOT_FOUND", first.extensions!!["code"])
        // traceId is not a standard error key, so it is kept in nonStandardFields, while
        // extensions holds only what sat inside that object.
        assertEquals(mapOf("traceId" to "t1"), first.nonStandardFields)
        assertNull(errors[1].locations)
        // The second error has only a message, so it has neither locations nor nonStandardFields.
        assertNull(errors[1].nonStandardFields)
    }

    @Test
    fun nullsAndGapsKeepTheirDefaults() {
        // A JSON null in place of the array gives an empty list.
        assertTrue(parse("null").isEmpty())
        val error = parse("""[{"message":"m","locations":[{"line":3}],"path":null}]""").single()
        // A location without a column still reads, with a column of -1.
        assertEquals(-1, error.locations!!.single().column)
        assertNull(error.path)
        // An error object with no keys at all still yields one error, with the default message.
        assertEquals("", parse("""[{}]""").single().message)
    }
}
