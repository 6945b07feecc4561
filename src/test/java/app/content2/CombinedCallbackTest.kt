package app.content2

import org.junit.Assert.assertEquals
import org.junit.Test

/** A filter sheet's choice: the chosen value goes out first, then the sheet closes. */
class CombinedCallbackTest {
    @Test
    fun theChoiceIsDeliveredBeforeTheSheetCloses() {
        val calls = mutableListOf<String>()
        CombinedCallback({ value: String -> calls += "select $value" }, { calls += "dismiss" })("prijs")
        assertEquals(listOf("select prijs", "dismiss"), calls)
    }
}
