package app.adapters

import app.model4.CheckoutConfirmGiftCardInfo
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

        val reader = BufferedSourceJsonReader(Buffer().writeUtf8("""{"cardId":"card-7"}"""))
        val e = assertThrows(IllegalStateException::class.java) { GiftCardInputAdapter.fromJson(reader, scalars) }
        assertEquals("Input type used in output position", e.message)
    }
}
