/*
 * Runs SubscriptionAvailabilityChecker over the real use cases and a hand-written
 * SubscriptionsRepository that reads two mutable fields: codes sets the subscription codes of the
 * one bundle it returns, and failing makes it throw. The repository records every requested type
 * in asked. The test changes these fields between checker calls, and each call reads their current
 * values.
 */
package subscription.availability

import app.subscription.models.AvailableSubscriptionBundlesModel
import app.subscription.models.AvailableSubscriptionsBundleModel
import app.subscription.models.AvailableSubscriptionsBundleModel.Price
import app.subscription.models.AvailableSubscriptionsBundleModel.PricePerDuration
import app.subscription.models.AvailableSubscriptionsBundleModel.Subscription
import app.subscription.models.ErrorModel
import app.subscription.models.SubscriptionType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import subscriptions.domain.GetAvailableSubscriptionsUseCase
import subscriptions.domain.IsSubscriptionAvailableUseCase
import subscriptions.domain.SubscriptionsRepository

/** The delivery bundle's trial month is offered only where a delivery bundle carries the trial's code. */
class SubscriptionAvailabilityCheckerTest {

    private val price = PricePerDuration(Price(5.0, "5,00"), Price(5.0, "5,00"))

    private var codes = listOf("1MNTHTRIAL")
    private var failing = false
    private val asked = mutableListOf<SubscriptionType>()

    private val repository = object : SubscriptionsRepository {
        override suspend fun applyPromoCode(bundleId: String, promoCode: String, type: SubscriptionType) = TODO()
        override suspend fun hadSynoVexBefore() = true
        override suspend fun getAvailableSubscriptions(type: SubscriptionType): Pair<AvailableSubscriptionBundlesModel, List<ErrorModel>> {
            // The type is recorded before the failure check, so a throwing call is still counted.
            asked += type
            if (failing) throw IllegalStateException("offline")
            // Each code is passed as the first three Subscription arguments. All of them go into
            // one bundle "b", and the returned error list is empty.
            val subscriptions = codes.map { Subscription(it, it, it, 1, price, price, null, false) }
            return AvailableSubscriptionBundlesModel(listOf(AvailableSubscriptionsBundleModel("b", price, price, subscriptions, null))) to emptyList()
        }
        override suspend fun getCmsHeader(key: String) = TODO()
        override suspend fun getSubscriptionsInfo() = TODO()
        override suspend fun getPremiumOnboardingStatus() = false
        override suspend fun getSubscriptionsResult() = TODO()
    }

    @Test
    fun theTrialMonthNeedsItsCodeInADeliveryBundle() = runBlocking {
        val checker = SubscriptionAvailabilityChecker(IsSubscriptionAvailableUseCase(GetAvailableSubscriptionsUseCase(repository)))
        assertTrue(checker())
        // single() also fails if the repository was asked more than once during this first call.
        assertEquals(SubscriptionType.DELIVERY_BUNDLE, asked.single())

        codes = listOf("OMNITRIAL")
        // The same bundle with only "OMNITRIAL" must give false.
        assertFalse(checker())

        failing = true
        // An exception from the repository ends as false rather than escaping the checker.
        assertFalse(checker())
    }
}
