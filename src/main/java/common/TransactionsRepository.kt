package common

import app.dorvirel.DorviRelTransactionsPageResponse
import app.dorvirel.GetDorviRelListUseCase

/**
 * The member's purchase stamp transactions, a page at a time: [limit] transactions from [offset], with the key of the
 * listing that an earlier page's answer gave (null for the first page).
 */
fun interface TransactionsRepository {
    suspend fun fetchPage(offset: Int, limit: Int, key: String?): DorviRelTransactionsPageResponse

    companion object {
        /** The transactions of GraphQL purchaseStampTransactions. */
        fun of(useCase: GetDorviRelListUseCase) = TransactionsRepository { offset, limit, key ->
            useCase.fetchStamps(offset, limit, key)
        }
    }
}
