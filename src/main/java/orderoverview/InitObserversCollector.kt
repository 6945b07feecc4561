/*
 * Suspends while forwarding each iDEAL authorization from the checkout view model to the overview
 * view model as a payment challenge result. The coroutine scope it receives is not read.
 */
package orderoverview

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.checkout.payment.IDealAuthorization
import app.checkout.ui.CheckOutViewModel
import kotlinx.coroutines.CoroutineScope
import payment.model.PaymentMethod

/**
 * Collects iDEAL challenge results while the fragment is at least created.
 */
internal class InitObserversCollector(
    private val fragment: OverviewFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The block starts each time the lifecycle reaches CREATED and is cancelled when it drops
        // below that state. This call stays suspended until the lifecycle is destroyed.
        fragment.repeatOnLifecycle(Lifecycle.State.CREATED) {
            // Assumes the holder's value is a CheckOutViewModel. Its error flow carries the iDEAL
            // authorizations.
            val authorizations = (fragment.stampBookletsViewModelHolder.value as CheckOutViewModel).error
            val viewModel = fragment.viewModel
            authorizations.collect { authorization: IDealAuthorization ->
                viewModel.savedStateHandle.track("bank-payment-status")
                viewModel.submitPaymentChallengeResult(
                    authorization.paymentId,
                    authorization.authorizationId,
                    authorization.challengeResult,
                    PaymentMethod.IDEAL,
                )
            }
        }
    }
}
