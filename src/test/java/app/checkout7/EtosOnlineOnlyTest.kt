package app.checkout7

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** A product is online-only when it is a bonus product of the ETOS shop or of the ETOS online promotion. */
class EtosOnlineOnlyTest {
    @Test
    fun etosBonusProductsAreOnlineOnly() {
        assertTrue(Product2(isBonus = true, shopType = Product2.ShopType.ETOS).isOnlineOnly)
        assertTrue(Product2(isBonus = true, promotionType = Product2.PromotionType.ETOS_ONLINE_ONLY).isOnlineOnly)
    }

    @Test
    fun nonBonusOrOtherShopIsNot() {
        assertFalse(Product2(isBonus = false, shopType = Product2.ShopType.ETOS).isOnlineOnly)
        assertFalse(Product2(isBonus = true, shopType = Product2.ShopType.AH).isOnlineOnly)
    }
}
