/*
 * Round-trips analytics messages through the generated message codec. writeValue writes a type tag
 * byte and then the fields; the tag is read back and passed with the rest of the buffer to
 * readValueOfType. Tests check field and enum values and the rejection of a missing required
 * field.
 */
package nl.ah.ah_analytics

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class AnalyticsMessageCodecTest {
    private val codec = AnalyticsMessages.AnalyticsMessageCodec.INSTANCE

    /**
     * buffer.get() consumes the leading type tag, so readValueOfType starts at the fields. The
     * buffer is read little-endian.
     */
    private fun roundTrip(value: Any): Any? {
        val out = ByteArrayOutputStream()
        codec.writeValue(out, value)
        val buffer = ByteBuffer.wrap(out.toByteArray()).order(ByteOrder.LITTLE_ENDIAN)
        return codec.readValueOfType(buffer.get(), buffer)
    }

    @Test
    fun productEventComesBackWithItsFieldsAndType() {
        // Covers strings, a long, a double, an enum, a boolean and lists. Only some of these
        // fields are asserted below.
        val event = AnalyticsMessages.ProductEvent().apply {
            id = "wi123"
            name = "Melk"
            quantity = 3L
            price = 1.25
            type = AnalyticsMessages.ProductType.product
            inStock = true
            features = listOf("bio")
            propertyIcons = emptyList()
            positionInList = 7L
        }

        val read = roundTrip(event) as AnalyticsMessages.ProductEvent

        assertEquals("wi123", read.id)
        assertEquals(3L, read.quantity)
        // A delta of 0.0 requires the double to come back exactly.
        assertEquals(1.25, read.price, 0.0)
        assertEquals(AnalyticsMessages.ProductType.product, read.type)
        assertEquals(listOf("bio"), read.features)
        assertEquals(7L, read.positionInList)
    }

    @Test
    fun componentEventWithoutTitleIsRejected() {
        // title is left unset.
        val event = AnalyticsMessages.ComponentEvent().apply {
            action = "click"
            type = "button"
        }

        // The round trip fails with IllegalStateException carrying this message.
        val error = assertThrows(IllegalStateException::class.java) { roundTrip(event) }
        assertEquals("Nonnull field \"title\" is null.", error.message)
    }
}
