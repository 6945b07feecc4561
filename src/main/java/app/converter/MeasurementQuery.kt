/*
 * Binds the purchase-stamp balance query to a DorviRelBalanceModel converter such as
 * MeasurementConverter and passes all four arguments to BaseLoader unchanged.
 */
package app.converter

import app.graphql3.PurchaseStampBalanceQuery
import app.stamps.model.DorviRelBalanceModel
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

class MeasurementQuery(
    p1: Operation<PurchaseStampBalanceQuery.Data>,
    p2: Function2<PurchaseStampBalanceQuery.Data, List<*>, DorviRelBalanceModel>,
    p3: Boolean,
    p4: Int,
) : BaseLoader<DorviRelBalanceModel, PurchaseStampBalanceQuery.Data>(p1, p2, p3, p4)
