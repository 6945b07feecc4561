/*
 * Updates the status of each given sample concurrently and reports whether all updates succeeded.
 * Each sample gets its own async task on Dispatchers.Default in the caller's scope, and awaitAll
 * waits for them and rethrows the first failure. An empty list returns true.
 */
package order.checkout.usecases

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import logging.Logger
import nl.ah.appie.framework.network.error.RequestException
import app.checkout.model.SampleModel

internal class SubmitChangedSamplesLambda(
    private val samples: List<SampleModel>,
    private val dependencies: SubmitChangedSamplesUseCase,
) {

    suspend operator fun invoke(scope: CoroutineScope): Boolean {
        return try {
            samples
                .map {
                    scope.async(Dispatchers.Default) {
                        // Read inside each task; with no order, error throws
                        // IllegalStateException, which the RequestException handler does not
                        // catch, so it propagates.
                        val updatedOrder = dependencies.orderModeHelper.order?.toOrderModel()
                            ?: error("Can't checkout without order")

                        dependencies.orderRepository.updateSample(
                            orderId = updatedOrder.orderId,
                            productId = it.sample.webshopId,
                            sampleStatus = it.rejected
                        )
                    }
                }
                .awaitAll()
            true
        } catch (e: RequestException) {
            Logger.log("Updating sample status failed: $e")
            false
        }
    }
}
