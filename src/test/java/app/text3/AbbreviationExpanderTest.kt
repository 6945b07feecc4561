package app.text3

import app.text3.AbbreviationExpander.expandAbbreviations
import org.junit.Assert.assertEquals
import org.junit.Test

/** The expander that reads abbreviations in product texts out in full. */
class AbbreviationExpanderTest {

    @Test
    fun unitsAndRangesAreWrittenOut() {
        assertEquals("500 gram", "500 g".expandAbbreviations())
        assertEquals("5 tot 10", "5-10".expandAbbreviations())
    }
}
