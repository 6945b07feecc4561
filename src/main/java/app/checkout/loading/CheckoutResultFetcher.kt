package app.checkout.loading

import app.checkout.payment.OrderError
import app.checkout.payment.SubmittedOrderModel
import app.checkout5.CheckoutConfirmOrderMutation
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation
import result.Result2

/**
 * Loads the confirm-order mutation and maps it with a mapper such as BelbetorListPresenter kind 0.
 */
class CheckoutResultFetcher(
    contentTypes: Operation<CheckoutConfirmOrderMutation.Data>,
    mapper: (CheckoutConfirmOrderMutation.Data, List<Any?>) -> Result2<OrderError, SubmittedOrderModel>,
    flag: Boolean,
    mode: Int = 0
) : BaseLoader<Result2<OrderError, SubmittedOrderModel>, CheckoutConfirmOrderMutation.Data>(contentTypes, mapper, flag, mode)
