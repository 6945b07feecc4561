package app.checkout

import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

class CouponItemLookupTest {

    @Test
    fun theCouponListsGiveNoKeyForAnItemAndThrowPastTheEnd() {
        assertNull(CouponItemLookup(listOf("WELKOM10"))(0))
        assertNull(CouponItemKeyLookup(arrayListOf("WELKOM10"))(0))
        assertThrows(IndexOutOfBoundsException::class.java) { CouponItemLookup(listOf("WELKOM10"))(1) }
    }
}
