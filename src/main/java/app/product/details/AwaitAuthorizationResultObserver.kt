package app.product.details

import app.checkout7.Product2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * Launched by the top bar when a logged-out member taps the heart and is sent to log in: waits
 * until the member is logged in, then marks the add to favorites as pending, which the delegate's
 * content collector sends for its product (the tapped [product]) with the next loaded content.
 */
internal class AwaitAuthorizationResultObserver(
    private val delegate: TopBarViewModelDelegateImpl,
    product: Product2,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delegate.observeMemberUseCase().first { it.loggedIn }
        delegate.awaitingContent = true
    }
}
