/*
 * Declares the suspend data-access contract that the domain use cases call for bundles, promo
 * codes, CMS headers, savings info and onboarding status. The use cases treat a thrown exception
 * as a failure, while getSubscriptionsInfo instead returns an Either of ApiError or a Double.
 */
package subscriptions.domain

import app.subscription.models.AvailableSubscriptionBundlesModel
import app.subscription.models.ErrorModel
import app.util.result.ApiError
import arrow.core.Either
import app.subscription.models.CmsHeaderModel
import app.subscription.models.MoneyHolder
import app.subscription.models.SubscriptionBundlePromoCodeApplyModel
import app.subscription.models.SubscriptionType

interface SubscriptionsRepository {
    suspend fun applyPromoCode(
        bundleId: String,
        promoCode: String,
        type: SubscriptionType,
    ): SubscriptionBundlePromoCodeApplyModel
    /**
     * The result is nullable, so a caller must handle an unknown answer as well as true and false.
     */
    suspend fun hadSynoVexBefore(): Boolean?
    /**
     * Second value (the GraphQL errors that came with the bundles) is passed through unchanged by
     * GetAvailableSubscriptionsUseCase.
     */
    suspend fun getAvailableSubscriptions(
        type: SubscriptionType,
    ): Pair<AvailableSubscriptionBundlesModel, List<ErrorModel>>
    suspend fun getCmsHeader(key: String): CmsHeaderModel
    suspend fun getSubscriptionsInfo(): Either<ApiError, Double>
    /**
     * A true result makes ShouldShowPremiumOnboardingTakeOverUseCase return false.
     */
    suspend fun getPremiumOnboardingStatus(): Boolean
    suspend fun getSubscriptionsResult(): MoneyHolder
}
