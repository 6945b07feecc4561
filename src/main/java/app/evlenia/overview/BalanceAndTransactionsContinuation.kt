package app.evlenia.overview

import app.result2.FetchResult
import result.Result2
import app.stamps.model.DorviRelModel
import app.ui.state.TransactionsState

class BalanceAndTransactionsContinuation {
    suspend fun invoke(result: Result2<*>, balance: TransactionsState): Result2<*> {
        // Success is paired with the balance while Failure drops it. The unchecked casts throw if
        // the payload is not DorviRelModel or FetchResult.
        return when (result) {
            is Result2.Success<*> -> Result2.Success(Pair(result.value as DorviRelModel, balance))
            is Result2.Failure<*> -> Result2.Failure(result.value as FetchResult)
        }
    }
}
