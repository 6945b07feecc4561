/*
 * Checks PaymentResultMapper variant 1 on a SubscriptionBundleSubscribeMutation answer: a result
 * becomes a PaymentModel with its id, status and url, and a null result makes the mapper throw
 * IllegalArgumentException.
 */
package app.mapping

import app.graphql3.SubscriptionBundleSubscribeMutation.Data
import app.graphql3.SubscriptionBundleSubscribeMutation.Result
import app.graphql3.SubscriptionBundleSubscribeMutation.SubscriptionBundleSubscribe
import app.model4.SubscriptionPaymentStatus
import app.subscription.models.PaymentModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** A bundle subscription's payment is mapped with its status; a response without one is refused. */
class PaymentResultMapperTest {

    @Test
    fun theSubscribeResultBecomesThePaymentToOpen() {
        // The mutation's SubscriptionPaymentStatus.OPEN must map to
        // PaymentModel.PaymentStatus.OPEN.
        val data = Data(SubscriptionBundleSubscribe(Result("p1", SubscriptionPaymentStatus.OPEN, "https://pay.example/p1")))

        assertEquals(
            PaymentModel("p1", PaymentModel.PaymentStatus.OPEN, "https://pay.example/p1"),
            PaymentResultMapper(1)(data, emptyList()),
        )
    }

    @Test
    fun aResponseWithoutPaymentIsRefused() {
        // runCatching holds the failure so that its exact exception type can be checked below.
        val refused = runCatching { PaymentResultMapper(1)(Data(SubscriptionBundleSubscribe(null)), emptyList()) }

        assertTrue(refused.exceptionOrNull() is IllegalArgumentException)
    }
}
