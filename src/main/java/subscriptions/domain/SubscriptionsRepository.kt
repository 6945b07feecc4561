package subscriptions.domain

import app.subscription.models.AvailableSubscriptionBundlesModel
import app.subscription.models.CmsHeaderModel
import app.subscription.models.MoneyHolder
import app.subscription.models.SubscriptionBundlePromoCodeApplyModel
import app.subscription.models.SubscriptionInfoModel
import app.subscription.models.SubscriptionType

/**
 * Data source for subscription use cases; the use cases turn its exceptions into Result failures.
 */
interface SubscriptionsRepository {
    suspend fun applyPromoCode(
        bundleId: String,
        promoCode: String,
        type: SubscriptionType,
    ): SubscriptionBundlePromoCodeApplyModel
    suspend fun isEligible(): Boolean
    /**
     * Second value is nullable and passed through unchanged by GetAvailableSubscriptionsUseCase.
     */
    suspend fun getAvailableSubscriptions(
        type: SubscriptionType,
    ): Pair<AvailableSubscriptionBundlesModel, String?>
    suspend fun getCmsHeader(key: String): CmsHeaderModel
    suspend fun getSubscriptionsInfo(): SubscriptionInfoModel
    /**
     * Read as "has seen premium onboarding"; true suppresses the take-over.
     */
    suspend fun getPremiumOnboardingStatus(): Boolean
    suspend fun getSubscriptionsResult(): MoneyHolder
}
