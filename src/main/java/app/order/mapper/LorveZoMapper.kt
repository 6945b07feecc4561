/*
 * Dispatches on id to one of several two-argument functions: id 1 tells whether a screen state has
 * just become completed, id 2 maps a payment authorization mutation into a success or failure
 * result, and the other ids only check argument types and return Unit.
 */
package app.order.mapper

import app.converters.ApiModelMappers
import app.graphql3.AuthorizePaymentMutation
import app.model.basket.ProductCardViewData
import app.state.ScreenState
import app.swipe.ItemRelativePosition
import app.util.result.ApiError
import result.Result2
import kotlin.jvm.functions.Function2
import payment.model.PaymentAction
import payment.model.PaymentModel

class LorveZoMapper(@JvmField val id: Int) : Function2<Any, Any, Any> {
    override fun invoke(first: Any, second: Any): Any {
        return when (id) {
            0 -> {
                first as ProductCardViewData
                second as ItemRelativePosition
                Unit
            }

            1 -> {
                val oldState = first as ScreenState
                val newState = second as ScreenState
                // True only on the transition into completed: old false and new true gives true,
                // while both true gives false.
                newState.isCompleted && !oldState.isCompleted
            }

            2 -> {
                val data = first as AuthorizePaymentMutation.Data
                second as List<*>
                when (val status = data.paymentsAuthorizeTransaction.authorizePayment) {
                    // A missing authorization payload becomes an unknown error rather than a
                    // payment model.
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
    private fun getPaymentAction(action: AuthorizePaymentMutation.Action?): PaymentAction? {
        if (action == null) {
            return null
        }
        // Poll outranks redirect, so a response carrying both yields a poll action with its
        // interval.
        val poll = action.poll
        if (poll != null) {
            return PaymentAction.Poll(poll.url, poll.interval)
        }
        val redirect = action.redirect
        if (redirect != null) {
            return PaymentAction.Redirect(redirect.url)
        }
        // If a device challenge is present but its mapping returns null, the elvis falls through
        // to the user challenge; with no kind present the result is null.
        return action.deviceChallenge?.let { ApiModelMappers.toDeviceChallengeAction(it) }
            ?: action.userChallenge?.let { ApiModelMappers.toUserChallengeAction(it) }
    }
}
