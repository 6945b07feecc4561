/*
 * Only exposes the repository; the onboarding take-over check reads status through it.
 */
package subscriptions.domain

class GetMemberHasHadPremiumBeforeUseCase(
    val repository: SubscriptionsRepository,
)
