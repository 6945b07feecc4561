/*
 * Binds the transaction-page query to a DorviRelTransactionsPageResponse converter such as
 * ScheduleConverter and passes all four arguments unchanged to BaseLoader.
 */
package app.converter

import app.graphql3.FetchDorviRelTransactionQuery
import app.dorvirel.DorviRelTransactionsPageResponse
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

class ScheduleQuery(
    p1: Operation<FetchDorviRelTransactionQuery.Data>,
    p2: Function2<FetchDorviRelTransactionQuery.Data, List<*>, DorviRelTransactionsPageResponse>,
    p3: Boolean,
    p4: Int,
) : BaseLoader<DorviRelTransactionsPageResponse, FetchDorviRelTransactionQuery.Data>(p1, p2, p3, p4)
