/*
 * Binds the gift card query operation and a mapper producing a Card list to BaseLoader, passing
 * flag and mode through unchanged.
 */
package app.totals.mapping

import app.graphql3.GetPaymentGiftCardsQuery
import app.loyalty.state.Card
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

class CouponListDataSource(
    contentTypes: Operation<GetPaymentGiftCardsQuery.Data>,
    mapper: (GetPaymentGiftCardsQuery.Data, List<*>) -> List<Card>,
    flag: Boolean,
    mode: Int
) : BaseLoader<List<Card>, GetPaymentGiftCardsQuery.Data>(contentTypes, mapper, flag, mode)
