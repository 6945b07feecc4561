/*
 * Cancels an order that was not yet submitted by running CancelNotSubmittedOrderAction on the IO
 * dispatcher against the view model's cancelOrderRepository, then reports failures through
 * viewModel.errorEvent.
 */
package app.mylist.view

import kotlinx.coroutines.Dispatchers
import logging.Logger as Logger2
import app.order.minimum.CancelNotSubmittedOrderAction
import app.order.minimum.CancelOrderRepository
import app.util.result.ApiError
import arrow.core.Either
import kotlinx.coroutines.withContext

class CancelNotSubmittedOrderCoroutine(private val viewModel: ListViewModel) {
    suspend operator fun invoke() {
        val result = withContext(Dispatchers.IO) {
            CancelNotSubmittedOrderAction(this@CancelNotSubmittedOrderCoroutine.viewModel.cancelOrderRepository)()
        }

        when (result) {
            is Either.Right -> if (!result.value) {
                viewModel.errorEvent.emit(ApiError.UnknownError)
            }
            is Either.Left -> {
                val error = result.value
                Logger2.d("Failed to cancel order. Error: $error")
                // Only network errors reach the user; every other cancel error is logged and
                // dropped.
                when (error) {
                    is CancelOrderRepository.CancelError.NetworkError -> {
                        viewModel.errorEvent.emit(error.requestError)
                    }
                    else -> {}
                }
            }
        }
    }
}
