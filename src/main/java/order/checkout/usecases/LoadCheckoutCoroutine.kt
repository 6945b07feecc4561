/*
 * Runs the checkout for the current order and wraps the outcome in a Result2. Properties for the
 * do-not-forget-lane checkout campaign are fetched first. Only a single property is passed on, as
 * a one-entry map; any other result runs the checkout with an empty map.
 */
package order.checkout.usecases

import app.experiment.variation.CampaignType
import app.metrics.Properties
import app.checkout.model.CheckoutModel
import app.http.NetworkErrors
import kotlin.coroutines.cancellation.CancellationException
import nl.ah.appie.listlogic.order.OrderValidationException
import result.Result2

internal class LoadCheckoutCoroutine(
    private val useCase: LoadCheckoutUseCase
) {

    /**
     * A failure while fetching the campaign properties happens outside the try, so it reaches the
     * caller instead of becoming a Failure.
     */
    suspend operator fun invoke(): Result2<CheckoutError, CheckoutModel> =
        when (
            val properties =
                useCase.getGenericCampaignPropertiesUseCase(CampaignType.DO_NOT_FORGET_LANE_CHECKOUT)) {
            is Properties.SingleProperty -> mapOf(properties.name to properties.value)
            else -> emptyMap()
        }.let {
            // The decompiled resultOf(block, ItemLabelMapper 1, CheckoutFailureHandler 1), built here: the order's
            // checkout, a validation failure as its validations, any other failure as the request's error.
            try {
                Result2.Success(LoadCheckoutOrderCoroutine(useCase, it).invoke())
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine still cancels. These catches must stay
                // ahead of the Exception catch, or it would swallow them.
                throw e
            } catch (e: OrderValidationException) {
                Result2.Failure(CheckoutError.OrderValidation(e.errors))
            } catch (e: Exception) {
                // Any other exception becomes a generic reason, including the error thrown when
                // there is no current order.
                Result2.Failure(CheckoutError.GenericReason(with(NetworkErrors) { e.toApiError() }))
            }
        }
}
