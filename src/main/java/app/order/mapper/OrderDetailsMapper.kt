/*
 * Dispatches on id: id 1 maps payment authorization status query data into a success result
 * carrying the action, payment id, mapped transactions and status, or into an unknown error
 * failure; id 0 and the other ids only check argument types and return Unit.
 */
package app.order.mapper

import app.converters.ApiModelMappers
import app.graphql3.AuthorizationStatusQuery
import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition
import app.util.result.ApiError
import result.Result2
import kotlin.jvm.functions.Function2
import payment.model.PaymentAction
import payment.model.PaymentModel

class OrderDetailsMapper(@JvmField val id: Int) : Function2<Any, Any, Any> {
    override fun invoke(first: Any, second: Any): Any {
        return when (id) {
            0 -> {
                // Casts act as type checks, so a wrong argument throws ClassCastException.
                first as ProductCardViewData
                second as ItemRelativePosition
                Unit
            }

            1 -> {
                val data = first as AuthorizationStatusQuery.Data
                second as List<*>
                when (val status = data.paymentsAuthorizationStatus) {
                    // A null status payload is reported as an unknown error, not as an exception.
                    null -> Result2.Failure(ApiError.UnknownError)
                    else -> Result2.Success(
                        PaymentModel(
                            action = getPaymentAction(status.action),
                            paymentId = status.paymentId,
                            transactions = status.transactions.map { ApiModelMappers.toPaymentMethodModel(it.transaction) },
                            status = ApiModelMappers.toPaymentStatus(status.mutation.status)
                        )
                    )
                }
            }

            else -> {
                first as ProductCardViewData
                second as ItemRelativePosition
                Unit
            }
        }
    }

    // Takes the first action kind that is present
    private fun getPaymentAction(action: AuthorizationStatusQuery.Action?): PaymentAction? {
        if (action == null) {
            return null
        }
        // Checked in the order poll, redirect, device challenge, user challenge; for example, a
        // response with both a redirect and a user challenge yields a redirect.
        val poll = action.poll
        if (poll != null) {
            return PaymentAction.Poll(poll.url, poll.interval)
        }
        val redirect = action.redirect
        if (redirect != null) {
            return PaymentAction.Redirect(redirect.url)
        }
        // A device challenge that maps to null falls through to the user challenge.
        return action.deviceChallenge?.let { ApiModelMappers.toDeviceChallengeAction(it) }
            ?: action.userChallenge?.let { ApiModelMappers.toUserChallengeAction(it) }
    }
}
