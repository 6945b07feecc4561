package com.eldevex.albertheijn.xml.parsing.common

import org.junit.Assert.assertEquals
import org.junit.Test

/** A failed REST call's error body becomes the AppieError the managers and screens read: code, messages, properties. */
class RestErrorXmlParserTest {

    @Test
    fun theErrorBodyFillsCodeMessagesAndProperties() {
        val body = """<error><code>VAL111</code><message lang="EN">Card numbers differ</message>
            <member-bonus-card-number>2620000000001</member-bonus-card-number></error>"""

        val error = RestErrorXmlParser().parseData(body.toByteArray())

        assertEquals("VAL111", error.code)
        assertEquals("EN", error.messages[0].languageCode)
        assertEquals("Card numbers differ", error.messages[0].message)
        assertEquals("2620000000001", error.properties["member-bonus-card-number"])
    }
}
