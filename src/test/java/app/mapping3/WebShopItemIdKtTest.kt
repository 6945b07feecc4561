/*
 * Checks that parseWebShopItemId accepts an item id with or without its prefix and that
 * formatWebShopItemId writes the prefix back.
 */
package app.mapping3

import org.junit.Assert.assertEquals
import org.junit.Test

class WebShopItemIdKtTest {

    @Test
    fun anIdReadsWithOrWithoutItsPrefixAndWritesWithIt() {
        assertEquals(123L, "WI123".parseWebShopItemId())
        assertEquals(123L, "123".parseWebShopItemId())
        // Both WI123 and wi123 parse to 123, and formatting writes the prefix in lower case.
        assertEquals("wi123", "wi123".parseWebShopItemId().formatWebShopItemId())
    }

    @Test(expected = IllegalStateException::class)
    fun aNonNumericIdIsRefused() {
        "wiabc".parseWebShopItemId()
    }
}
