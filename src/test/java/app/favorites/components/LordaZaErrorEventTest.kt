/*
 * Checks that a LordaZaErrorEvent built from a save error is named ERROR_NOTIFICATION and carries
 * the values product_favorite and then save, in that order.
 */
package app.favorites.components

import my.EventName
import nl.ah.appie.composed.favorites.groups.presentation.error.LordaZaError
import org.junit.Assert.assertEquals
import org.junit.Test

class LordaZaErrorEventTest {
    @Test
    fun sendsTheFailedOperationAsErrorType() {
        val event = LordaZaErrorEvent(LordaZaError.SaveError())
        assertEquals(EventName.ERROR_NOTIFICATION, event.name)
        assertEquals(listOf("product_favorite", "save"), event.params.map { it.value })
    }
}
