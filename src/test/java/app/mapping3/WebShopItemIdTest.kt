package app.mapping3

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class WebShopItemIdTest {

    @Test
    fun readsTheNumberWithOrWithoutItsPrefixAndWritesItBack() {
        assertEquals(123L, "wi123".parseWebShopItemId())
        assertEquals(123L, "WI123".parseWebShopItemId())
        assertEquals(123L, "123".parseWebShopItemId())
        assertEquals("wi123", 123L.formatWebShopItemId())
    }

    @Test
    fun refusesNullAndNonNumericIds() {
        assertThrows(IllegalStateException::class.java) { null.parseWebShopItemId() }
        assertThrows(IllegalStateException::class.java) { "wi".parseWebShopItemId() }
        assertThrows(IllegalStateException::class.java) { "wiabc".parseWebShopItemId() }
    }
}
