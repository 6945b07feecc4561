package app.mapping

import app.billing.api.toPaymentStatus
import com.apollographql.apollo3.api.Error
import app.graphql3.RemoveRecipeFromAllCategoriesMutation
import app.graphql3.SubscriptionBundleSubscribeMutation
import app.subscription.models.PaymentModel

/**
 * branch 0 only checks the data type and returns Unit; any other value maps a bundle subscribe
 * result to a PaymentModel.
 */
internal class PaymentResultMapper(private val branch: Int) : (
    Any,
    List<Error>
) -> Any {
    override fun invoke(
        data: Any,
        errors: List<Error>
    ): Any {
        return when (branch) {
            0 -> {
                data as RemoveRecipeFromAllCategoriesMutation.Data
                Unit
            }
            else -> {
                data as SubscriptionBundleSubscribeMutation.Data
                // A response without a payment object fails with IllegalArgumentException instead
                // of producing a partial result.
                val payment = requireNotNull(data.subscriptionBundleSubscribe.result) { "payment object is null" }
                val status = payment.status.toPaymentStatus()
                PaymentModel(payment.id, status, payment.url)
            }
        }
    }
}
