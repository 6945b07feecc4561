/*
 * Runs filterLanes on a mixed list of params and checks the order and values of what it keeps.
 */
package lanes2

import analytics.params.QuantityParam
import app.search.params.TotalProductsBasketParam
import my.EventParamKey
import org.junit.Assert.assertEquals
import org.junit.Test

/** A lane's analytics params keep one quantity param of 1 after the others. */
class LaneFilterTest {

    @Test
    fun quantityParamsAreReplacedByOneQuantityOfOne() {
        val basket = TotalProductsBasketParam(4)
        // Two quantity params (3 and 5) surround one basket param.
        val filtered = listOf(QuantityParam(3), basket, QuantityParam(5)).filterLanes()

        assertEquals(2, filtered.size)
        assertEquals(basket, filtered[0])
        assertEquals(EventParamKey.QUANTITY, filtered[1].key)
        // The value is 1 as a Long, not the 3 or 5 passed in.
        assertEquals(1L, filtered[1].value)
    }
}
