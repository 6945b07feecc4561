/*
 * Binds BaseLoader to EnrollGiftCardMutation data, typing results as a Result2 over
 * GiftCardOutcome and GiftCardEnrollmentResponseModel. The operation, switcher, socket flag and
 * ping interval are passed to BaseLoader unchanged.
 */
package app.payment.status

import app.graphql3.EnrollGiftCardMutation
import app.giftcard.model.GiftCardEnrollmentResponseModel
import app.giftcard.model.GiftCardOutcome
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation
import result.Result2

class BalanceListAdapter(
    loader: Operation<EnrollGiftCardMutation.Data>,
    switcher: suspend (EnrollGiftCardMutation.Data?) -> Unit,
    socketEnabled: Boolean,
    pingInterval: Int
) : BaseLoader<Result2<out GiftCardOutcome, out GiftCardEnrollmentResponseModel>, EnrollGiftCardMutation.Data>(
    loader,
    switcher,
    socketEnabled,
    pingInterval
)
