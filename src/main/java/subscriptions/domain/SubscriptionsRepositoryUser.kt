package subscriptions.domain

/**
 * Answers the member's savings potential; an ApiError from the repository becomes a failure
 * carrying it.
 */
class SubscriptionsRepositoryUser(
    private val subscriptionsRepository: SubscriptionsRepository,
) {
    suspend operator fun invoke(): Result<Double> =
        subscriptionsRepository.getSubscriptionsInfo().fold(
            { Result.failure(IllegalStateException(it.toString())) },
            { Result.success(it) },
        )
}
