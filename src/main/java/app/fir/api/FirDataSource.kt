/*
 * Declares the suspending operations that turn codes and place identifiers into loyalty results:
 * transferring stamps, validating a request, saving records, items and batches, and fetching
 * program content, point balances, gift links and shareable data.
 */
package app.fir.api

import app.loyalty.LoyaltyPointsBalanceModel
import app.loyalty.LoyaltyProgramContentModel
import app.loyalty.StampRequestValidationResultModel
import app.loyalty.GartaTecGiftLink
import app.loyalty.StampShareableModel
import app.loyalty.StampTransactionParams
import app.loyalty.StampTransferResult

interface FirDataSource {
  suspend fun transferStamps(code: String): StampTransferResult
  suspend fun validateRequest(code: String): StampRequestValidationResultModel
  suspend fun saveRecord(model: StampTransactionParams): Any
  suspend fun saveItem(key: String, minutes: Int): Any
  /**
   * The place identifier is a Long here and for program content, but an Int for the balance,
   * gift-link and shareable calls. The save calls return Any, so callers get no typed result.
   */
  suspend fun saveBatch(placeCode: Long, forceRefresh: Boolean): Any
  suspend fun getProgramContent(placeCode: Long): LoyaltyProgramContentModel
  suspend fun getBalance(placeCode: Int, forceRefresh: Boolean): LoyaltyPointsBalanceModel
  suspend fun getBalances(placeCodes: List<Int>): List<LoyaltyPointsBalanceModel>
  suspend fun getSharingGiftLink(placeCode: Int, sequence: Int): GartaTecGiftLink
  suspend fun getShareable(placeCode: Int): StampShareableModel
}
