/*
 * Tests toProgressState directly on BalanceState values, with no Android runtime.
 */
package velsario.campaign

import app.label.text.ResourceString
import app.loyalty.LoyaltyPointsBalanceModel
import app.loyalty.LoyaltyProgramWithBalanceModel.BalanceState
import app.stamps4.StampsState
import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Test

class ModelMappersTest {

    private fun available(stamps: Int, perCard: Int) =
        BalanceState.Available(LoyaltyPointsBalanceModel(programId = 1, balance = stamps))
            .toProgressState(perCard) as StampsState.Available

    @Test
    fun balanceFillsCardsAndLeavesTheRestOnTheCurrentOne() {
        // 27 stamps at 12 per card: 27 / 12 = 2 full cards, and 27 % 12 = 3 on the current card,
        // shown in 4 columns.
        val state = available(stamps = 27, perCard = 12)
        assertEquals(2, state.fullBookletsCount)
        assertEquals(3, state.stampsOnCurrentCard)
        assertEquals(4, state.numberOfColumn)
        assertEquals(ResourceString(R.string.campaign_stamp_collecting_voucher_more, null), state.fullBookletsLabel)
    }

    @Test
    fun zeroStampsPerCardCountsNothing() {
        // With 0 stamps per card, the 7 stamps fill nothing. Both counts are 0, and the column
        // count becomes 5.
        val state = available(stamps = 7, perCard = 0)
        assertEquals(0, state.fullBookletsCount)
        assertEquals(0, state.stampsOnCurrentCard)
        assertEquals(5, state.numberOfColumn)
    }
}
