/*
 * Serialises a CheckoutConfirmOrderPayload through OrderInputAdapter into an in-memory buffer and
 * compares the JSON text with an expected string. The helper writes the outer braces, so the
 * adapter must write bare fields only. Each test then checks which Optional fields appear in the
 * output.
 */
package app.adapters

import app.model4.CheckoutConfirmIDEALInput
import app.model4.CheckoutConfirmOrderPayload
import app.model4.PaymentChannel
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test

/** The confirm-order input as sent to the backend: an iDEAL payment with its issuer and return uri. */
class ConfirmOrderInputAdapterTest {

    /**
     * Opens and closes the surrounding object around toJson and closes the writer before reading
     * the buffer, so the returned string is one complete JSON object.
     */
    private fun write(payload: CheckoutConfirmOrderPayload): String {
        val buffer = Buffer()
        BufferedSinkJsonWriter(buffer).use { writer ->
            writer.beginObject()
            OrderInputAdapter.toJson(writer, CustomScalarAdapters.Empty, payload)
            writer.endObject()
        }
        return buffer.readUtf8()
    }

    @Test
    fun anIdealPaymentIsWrittenWithItsIssuerAndReturnUri() {
        // Every Optional field except ideal is Absent, so only the two required fields and ideal
        // are expected in the output.
        val payload = CheckoutConfirmOrderPayload(
            channel = PaymentChannel.ANDROID,
            orderLastModified = "2026-12-13T10:00:00",
            dct = Optional.Absent,
            giftCard = Optional.Absent,
            idealIssuerId = Optional.Absent,
            dorviRelBookletsApplied = Optional.Absent,
            ideal = Optional.Present(CheckoutConfirmIDEALInput(issuerId = "INGBNL2A", redirectUri = "app://return")),
        )

        // Comparing whole strings also pins the field order, channel then orderLastModified then
        // ideal, and the nested issuerId and redirectUri object.
        assertEquals(
            """{"channel":"ANDROID","orderLastModified":"2026-12-13T10:00:00",""" +
                """"ideal":{"issuerId":"INGBNL2A","redirectUri":"app://return"}}""",
            write(payload),
        )
    }

    @Test
    fun aPresentNullIsSentAsNullWhileAbsentFieldsAreLeftOut() {
        val payload = CheckoutConfirmOrderPayload(
            channel = PaymentChannel.ANDROID,
            orderLastModified = "t",
            dct = Optional.Absent,
            giftCard = Optional.Absent,
            idealIssuerId = Optional.Absent,
            dorviRelBookletsApplied = Optional.Absent,
            ideal = Optional.Present(null),
        )

        // Optional.Present(null) is not the same as Absent: the first writes the key with a JSON
        // null, while Absent fields leave their key out entirely.
        assertEquals("""{"channel":"ANDROID","orderLastModified":"t","ideal":null}""", write(payload))
    }
}
