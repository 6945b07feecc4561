/*
 * Exercises several adapters one at a time: the gift card input adapter in both directions, two
 * more input adapters through a shared JSON-writing helper, and the adapter that reads
 * BonusSegmentType from raw strings. The input adapters write only the Optional fields that are
 * Present, and reading an input type throws.
 */
package app.adapters

import app.model4.BonusSegmentType
import app.model4.CheckoutConfirmGiftCardInfo
import app.model4.MemberPatchEntitiesInput
import app.model4.MemberPatchEntityInput
import app.model4.MemberPatchIdEntityAddInput
import app.model4.MemberPatchIdEntityInput
import app.model4.RecipeSearchQueryFilter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class InputAdaptersTest {
    private val scalars = CustomScalarAdapters.Empty

    @Test
    fun anInputTypeIsWrittenButNeverRead() {
        val buffer = Buffer()
        BufferedSinkJsonWriter(buffer).use { writer ->
            writer.beginObject()
            GiftCardInputAdapter.toJson(writer, scalars, CheckoutConfirmGiftCardInfo("card-7"))
            writer.endObject()
        }
        assertEquals("""{"cardId":"card-7"}""", buffer.readUtf8())

        // Reading the same JSON back must throw an IllegalStateException. The exact message is
        // asserted, so any change to that text breaks this test.
        val reader = BufferedSourceJsonReader(Buffer().writeUtf8("""{"cardId":"card-7"}"""))
        val e = assertThrows(IllegalStateException::class.java) { GiftCardInputAdapter.fromJson(reader, scalars) }
        assertEquals("Input type used in output position", e.message)
    }

    /**
     * Writes the outer braces around the adapter's bare fields and closes the writer before the
     * buffer is read.
     */
    private fun <T> written(adapter: Adapter<T>, value: T): String {
        val buffer = Buffer()
        BufferedSinkJsonWriter(buffer).use { writer ->
            writer.beginObject()
            adapter.toJson(writer, scalars, value)
            writer.endObject()
        }
        return buffer.readUtf8()
    }

    @Test
    fun memberPatchWritesOnlyThePresentEntityLists() {
        // The Kotlin names differ from the names sent: addItems and addEntries are written as add,
        // and removeEntries is written as remove.
        val patch = MemberPatchEntitiesInput(
            memberships = Optional.Present(listOf(MemberPatchEntityInput(addItems = Optional.Present(listOf("PREMIUM"))))),
            cards = Optional.Present(listOf(MemberPatchIdEntityInput(
                addEntries = Optional.Present(listOf(MemberPatchIdEntityAddInput("LOYALTY", "2620"))),
                removeEntries = Optional.Present(listOf("old")),
            ))),
        )
        // Only memberships and cards are given. The expected JSON holds just those two lists, in
        // that order, and each entry is written as an object.
        assertEquals(
            """{"memberships":[{"add":["PREMIUM"]}],"cards":[{"add":[{"type":"LOYALTY","number":"2620"}],"remove":["old"]}]}""",
            written(ProfileAccessAdapter, patch),
        )
    }

    @Test
    fun recipeSearchFilterIsWrittenAsGroupAndValues() {
        assertEquals(
            """{"group":"dish","values":["pasta","soup"]}""",
            written(ValueGroupAdapter, RecipeSearchQueryFilter("dish", listOf("pasta", "soup"))),
        )
    }

    @Test
    fun bonusSegmentTypeReadsItsRawValueAndUnknownValues() {
        // The raw value is wrapped in quotes so the reader sees a JSON string token, which is the
        // form the enum adapter reads.
        val read = { raw: String -> PaymentMethodTypeAdapter.fromJson(BufferedSourceJsonReader(Buffer().writeUtf8("\"$raw\"")), scalars) }
        assertEquals(BonusSegmentType.AH_XL, read("AH_XL"))
        // An unrecognised raw value maps to UNKNOWN__ rather than throwing, so new values from the
        // server still parse.
        assertEquals(BonusSegmentType.UNKNOWN__, read("NEW_SEGMENT"))
    }
}
