package orderoverview

import androidx.lifecycle.viewModelScope
import app.checkout.analytics.RemoveItemInteraction
import kotlinx.coroutines.launch
import mapping.text.extractText
import app.coroutine.L0_2

/**
 * Resolves the order's token text, hands it to the view model and tracks the interaction.
 */
internal class PaymentInfoCopyHandler(
    private val viewModel: OrderOverviewViewModel,
) : () -> Unit {
    override fun invoke() {
        // The token is read synchronously on the calling thread, before the coroutine starts.
        val text = viewModel.orderNplTokenRepository.getToken(viewModel.orderId).extractText()
        viewModel.viewModelScope.launch(L0_2.b) {
            viewModel.removeGiftCardContinuation(text)
        }
        // Tracking does not wait for the launched work, so it is recorded even if that work fails.
        viewModel.eventTracker.track(RemoveItemInteraction())
    }
}
