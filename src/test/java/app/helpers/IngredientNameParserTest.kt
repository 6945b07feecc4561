/*
 * Checks that parseName removes a bracketed middle word and leaves one space between the remaining
 * words.
 */
package app.helpers

import org.junit.Assert.assertEquals
import org.junit.Test

class IngredientNameParserTest {
    @Test
    fun aBracketedPartInTheMiddleLeavesSingleSpacesBetweenTheWords() {
        assertEquals("rode ui", IngredientNameParser.parseName("rode (gesneden) ui"))
    }
}
