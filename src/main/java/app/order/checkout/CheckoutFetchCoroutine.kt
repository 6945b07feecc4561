/*
 * Runs one checkout fetch inside a flow: marks a fetch as running, waits for the sync state to be
 * idle, loads the checkout on the IO dispatcher and emits the result.
 */
package app.order.checkout

import kotlinx.coroutines.Dispatchers
import result.Result2
import kotlinx.coroutines.withContext
import order.checkout.usecases.CheckoutError
import order.checkout.usecases.LoadCheckoutCoroutine
import app.checkout.model.CheckoutModel
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Result2<CheckoutError, CheckoutModel>>.collectCheckout(fetcher: LatestCheckoutFetcher) {
    val required = fetcher.fetchesCounter
    try {
        required.increment()
        awaitIdle(fetcher.syncState)
        val invoke = LoadCheckoutCoroutine(fetcher.loadCheckoutUseCase)
        val result = withContext(Dispatchers.IO) {
            invoke.invoke()
        }
        emit(result)
    } finally {
        // Done in finally so the running counter drops even when a newer trigger cancels this
        // fetch or the load throws.
        required.decrement()
    }
}
