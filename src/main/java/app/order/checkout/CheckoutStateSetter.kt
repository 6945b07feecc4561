/*
 * Writes each fetched checkout result into an AtomicReference shared with the fetcher, replacing
 * the previous one; the fetcher passes that same reference to its trigger collector.
 */
package app.order.checkout

import app.checkout.model.CheckoutModel
import result.Result2
import order.checkout.usecases.CheckoutError
import java.util.concurrent.atomic.AtomicReference

internal class CheckoutStateSetter(
    private val stateReference: AtomicReference<Result2<CheckoutError, CheckoutModel>>
) {

    suspend fun set(pendingState: Result2<CheckoutError, CheckoutModel>) {
        stateReference.set(pendingState)
    }
}
