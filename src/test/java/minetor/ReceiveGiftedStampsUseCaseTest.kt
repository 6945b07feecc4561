/*
 * Checks ReceiveGiftedStampsUseCase against a FirDataSource fake whose three used calls come from
 * lambdas or a fixed list and record their argument in asked; every other member errors if
 * touched. The use case combines the transfer result, the program content and a balance into one
 * StampTransferAndDetail. A failed part becomes an error outcome, null content or a zero balance,
 * and the call as a whole still succeeds.
 */
package minetor

import app.fir.api.FirDataSource
import app.gifting.StampTransferAndDetail
import app.loyalty.BalanceChangeErrorReason
import app.loyalty.BalanceOutcome
import app.loyalty.LoyaltyPointsBalanceModel
import app.loyalty.LoyaltyProgramContentModel
import app.loyalty.StampTransferResult
import app.model4.MutationResultStatus
import app.model4.StampShareErrorReason
import kotlinx.coroutines.runBlocking
import nl.ah.appie.model.stampsdigital.GartaTecModel
import org.junit.Assert.assertEquals
import org.junit.Test
import stamps.GartaTecType

class ReceiveGiftedStampsUseCaseTest {

    /**
     * The share id must reach transferStamps, and place code 5 must reach the content and balance
     * calls.
     */
    private val gift = GartaTecModel(5L, "share-uuid", GartaTecType.RECEIVING)
    private val content = LoyaltyProgramContentModel(5, "Stamps", 10, emptyList(), null)

    private class Stamps(
        val transfer: () -> StampTransferResult,
        val content: () -> LoyaltyProgramContentModel,
        val balances: List<LoyaltyPointsBalanceModel>,
    ) : FirDataSource {
        // The test compares asked as a set, so the order of the calls is not checked.
        val asked = mutableListOf<Any>()
        // also records only after the lambda returns, so a throwing lambda leaves no entry.
        override suspend fun transferStamps(code: String) = transfer().also { asked.add(code) }
        override suspend fun getProgramContent(placeCode: Long) = content().also { asked.add(placeCode) }
        override suspend fun getBalances(placeCodes: List<Int>) = balances.also { asked.add(placeCodes) }
        override suspend fun validateRequest(code: String) = error("unused")
        override suspend fun saveRecord(model: app.loyalty.StampTransactionParams): Any = error("unused")
        override suspend fun saveItem(key: String, minutes: Int): Any = error("unused")
        override suspend fun saveBatch(placeCode: Long, forceRefresh: Boolean): Any = error("unused")
        override suspend fun getBalance(placeCode: Int, forceRefresh: Boolean) = error("unused")
        override suspend fun getSharingGiftLink(placeCode: Int, sequence: Int) = error("unused")
        override suspend fun getShareable(placeCode: Int) = error("unused")
    }

    @Test
    fun receivedStampsComeWithTheProgramAndItsBalance() = runBlocking {
        val stamps = Stamps(
            { StampTransferResult(MutationResultStatus.SUCCESS, null, null, 12, 10, 2) },
            { content },
            listOf(LoyaltyPointsBalanceModel(7, 3), LoyaltyPointsBalanceModel(5, 12)),
        )
        val result = ReceiveGiftedStampsUseCase(stamps)(gift).getOrThrow()
        // The trailing 12 matches the balance listed for place 5, and the transfer's 12, 10 and 2
        // become the BalanceChange.
        assertEquals(StampTransferAndDetail(BalanceOutcome.BalanceChange(12, 10, 2), content, 12), result)
        // getBalances is asked with a one-element list holding the place code as an Int.
        assertEquals(setOf("share-uuid", 5L, listOf(5)), stamps.asked.toSet())
    }

    @Test
    fun failedPartsBecomeAnErrorOutcomeNoContentAndZeroBalance() = runBlocking {
        val stamps = Stamps(
            { StampTransferResult(MutationResultStatus.FAILED, "gone", StampShareErrorReason.LINK_EXPIRED, 0, 0, 0) },
            { throw IllegalStateException("offline") },
            listOf(LoyaltyPointsBalanceModel(7, 3)),
        )
        // Even with the content call throwing, the result is a success, with null content.
        val result = ReceiveGiftedStampsUseCase(stamps)(gift).getOrThrow()
        assertEquals(
            StampTransferAndDetail(BalanceOutcome.BalanceErrorOutcome(BalanceChangeErrorReason.LINK_EXPIRED), null, 0),
            result
        )
        // A throwing transfer, as opposed to a FAILED status, maps to the GENERAL reason.
        val noTransfer = Stamps({ throw IllegalStateException("offline") }, { content }, emptyList())
        assertEquals(
            BalanceOutcome.BalanceErrorOutcome(BalanceChangeErrorReason.GENERAL),
            ReceiveGiftedStampsUseCase(noTransfer)(gift).getOrThrow().stampTransferModel
        )
    }
}
