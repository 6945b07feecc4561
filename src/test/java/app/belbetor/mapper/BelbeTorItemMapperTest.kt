/*
 * Checks which extra line toItemViewData picks for an Item. A deposit gives a DepositExtraInfo,
 * and without one the first info line gives a ProductExtraInfo.
 */
package app.belbetor.mapper

import app.label.text.RawString
import belbetor.viewdata.BelbetorItemCardViewData
import nl.ah.appie.dto.belbetor.Item
import org.junit.Assert.assertEquals
import org.junit.Test
import java.math.BigDecimal

/** A self-scan card's extra line: the deposit before the product info. */
class BelbeTorItemMapperTest {

    @Test
    fun aDepositInCentsWinsOverTheInfoLine() {
        val info = toItemViewData(Item(deposit = 25, infos = listOf("1,5 L"))) as BelbetorItemCardViewData.DepositExtraInfo
        // Traced: a deposit of 25 comes out as the amount 0.25, so cents become euros, and the
        // info line "1,5 L" plays no part.
        assertEquals(BigDecimal("0.25"), info.viewData.amount)
    }

    @Test
    fun withoutADepositTheFirstInfoLineShowsLowercased() {
        // Only the first of the two info lines is used, and "1,5 L" turns into "1,5 l"; "Fles" is
        // dropped.
        assertEquals(
            BelbetorItemCardViewData.ProductExtraInfo(RawString("1,5 l")),
            toItemViewData(Item(infos = listOf("1,5 L", "Fles"))),
        )
    }
}
