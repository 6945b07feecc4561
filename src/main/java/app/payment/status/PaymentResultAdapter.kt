/*
 * Binds BaseLoader to DeleteGiftCardMutation data with ReservationResult as its result type. All
 * four constructor arguments are passed straight through to BaseLoader.
 */
package app.payment.status

import app.graphql3.DeleteGiftCardMutation
import payment.model.ReservationResult
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

class PaymentResultAdapter(
    loader: Operation<DeleteGiftCardMutation.Data>,
    switcher: suspend (DeleteGiftCardMutation.Data?) -> Unit,
    socketEnabled: Boolean,
    pingInterval: Int
) : BaseLoader<ReservationResult, DeleteGiftCardMutation.Data>(
    loader,
    switcher,
    socketEnabled,
    pingInterval
)
