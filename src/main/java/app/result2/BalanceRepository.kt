package app.result2

import app.stamps.model.DorviRelBalanceModel
import result.Result2

/**
 * The purchase stamps balance: the current balance with the total last seen, or why it could not
 * be fetched.
 */
interface BalanceRepository {
    suspend fun getDorviRelBalance(): Result2<FetchResult, DorviRelBalanceModel>
}
