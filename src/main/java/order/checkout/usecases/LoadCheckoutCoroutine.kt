package order.checkout.usecases

import app.experiment.variation.CampaignType
import app.metrics.Properties
import app.belbetor.callbacks.CheckoutFailureHandler
import Do.ItemLabelMapper
import results.resultOf

internal class LoadCheckoutCoroutine(
    private val useCase: LoadCheckoutUseCase
) {

    /**
     * Only a single campaign property is passed to checkout; any other result sends an empty map.
     */
    suspend operator fun invoke() =
        when (
            val properties =
                useCase.getGenericCampaignPropertiesUseCase(CampaignType.DO_NOT_FORGET_LANE_CHECKOUT)) {
            is Properties.SingleProperty -> mapOf(properties.name to properties.value)
            else -> emptyMap()
        }.let {
            // Runs the checkout, mapping success with ItemLabelMapper and failures with
            // CheckoutFailureHandler.
            resultOf(
                { LoadCheckoutOrderCoroutine(useCase, it).invoke() },
                ItemLabelMapper(1),
                CheckoutFailureHandler(useCase, 1)
            )
        }
}
