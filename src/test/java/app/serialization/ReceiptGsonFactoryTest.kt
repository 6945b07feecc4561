/*
 * Checks the receipt Gson from createReceiptCustomGson. UI items are chosen by their type field,
 * and an unknown type or alignment does not fail the read. Dates are read with or without an
 * offset, and are written as the Amsterdam day only.
 */
package app.serialization

import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Date
import nl.ah.appie.dto.receipt.ReceiptDetail
import nl.ah.appie.dto.receipt.Spacer
import nl.ah.appie.dto.receipt.Text
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ReceiptGsonFactoryTest {
    private val gson = createReceiptCustomGson(OffsetPacker()).create()
    private val amsterdam = ZoneId.of("Europe/Amsterdam")

    @Test
    fun receiptDetailParsesItsItemsByType() {
        // storeId is a plain number, and transactionMoment is a local time without an offset that
        // is read straight into a LocalDateTime.
        val json = """
            {"storeId": 1234, "transactionMoment": "2024-03-01T10:15:30",
             "receiptUiItems": [
               {"type": "text", "value": "Thanks!", "alignment": "CENTER", "isBold": true},
               {"type": "spacer"},
               {"type": "hologram"}
             ]}
        """.trimIndent()

        val receipt = gson.fromJson(json, ReceiptDetail::class.java)

        assertEquals(1234, receipt.storeId)
        assertEquals(LocalDateTime.of(2024, 3, 1, 10, 15, 30), receipt.transactionMoment)
        // The type string is kept in the built item, so Text and Spacer carry "text" and "spacer"
        // themselves.
        assertEquals(Text("text", "Thanks!", Text.Alignment.CENTER, true), receipt.receiptUiItems[0])
        assertEquals(Spacer("spacer"), receipt.receiptUiItems[1])
        // An unknown item type is dropped to null instead of failing the receipt.
        assertNull(receipt.receiptUiItems[2])
    }

    @Test
    fun unknownAlignmentFallsBackToUnsupported() {
        // The base ReceiptUiItem type is asked for, so the type field alone selects Text.
        val text = gson.fromJson(
            """{"type": "text", "value": "x", "alignment": "JUSTIFY", "isBold": false}""",
            nl.ah.appie.dto.receipt.ReceiptUiItem::class.java,
        ) as Text

        assertEquals(Text.Alignment.UNSUPPORTED, text.alignment)
    }

    @Test
    fun datesParseAsZonedLocalOrDateOnlyInAmsterdam() {
        val zoned = gson.fromJson("\"2024-03-01T10:15:30+02:00\"", Date::class.java)
        val local = gson.fromJson("\"2024-03-01T10:15:30\"", Date::class.java)
        val dateOnly = gson.fromJson("\"2024-03-01\"", Date::class.java)

        assertEquals(ZonedDateTime.of(2024, 3, 1, 10, 15, 30, 0, ZoneId.of("+02:00")).toInstant(), zoned.toInstant())
        // A time without an offset is taken as Amsterdam local time, and a bare date as midnight
        // in Amsterdam.
        assertEquals(ZonedDateTime.of(2024, 3, 1, 10, 15, 30, 0, amsterdam).toInstant(), local.toInstant())
        assertEquals(ZonedDateTime.of(2024, 3, 1, 0, 0, 0, 0, amsterdam).toInstant(), dateOnly.toInstant())
        assertNull(gson.fromJson("null", Date::class.java))
    }

    @Test
    fun dateIsWrittenAsItsAmsterdamDayOnly() {
        val lateEvening = Date.from(ZonedDateTime.of(2024, 3, 1, 23, 30, 0, 0, amsterdam).toInstant())

        // 23:30 on 1 March in Amsterdam is 22:30 UTC, still 1 March, and the time of day is
        // dropped from the output.
        assertEquals("\"2024-03-01\"", gson.toJson(lateEvening))
    }
}
