package app.belbetor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import deeplink.StartupTimeoutCoroutine
import deeplink.StartupViewModel
import kotlinx.coroutines.launch

class ObserverAction(
    private val source: Int,
    private val holder: Any,
    private val payload: Any
) : () -> Unit {
    /**
     * Source 0 is the basket-count teardown; any other source runs the startup consent check.
     */
    override fun invoke() {
        // Source 0 detaches the basket listener once the products count flow is closed
        if (source == 0) {
            val repositoryHolder = holder as BasketRepositoryHolder
            val listener = payload as ObserveBasketProductsCountCollector.BasketProductsCountListener
            repositoryHolder.belbetorBasketRepository.removeObserver(listener)
            return
        }
        // Every non-zero source must pass a StartupViewModel and a MutableLiveData<Boolean>, or
        // the casts throw.
        val viewModel = holder as StartupViewModel
        // Cancels any earlier timeout job so two never run at once.
        viewModel.consentState?.cancel(null)
        val shouldShowConsent = viewModel.shouldShowCookieConsent()
        val flag = payload as MutableLiveData<Boolean>
        val isReady = if (shouldShowConsent) {
            false
        } else {
            // A null required or shown value counts as false.
            val required = viewModel.consentRequired.value ?: false
            val shown = viewModel.consentShown.value ?: false
            if (required && shown) {
                true
            } else {
                // The timeout coroutine is stored so the next invocation can cancel it.
                viewModel.consentState = viewModel.viewModelScope.launch(
                    Dispatchers.Default,
                    block = StartupTimeoutCoroutine(flag)
                )
                false
            }
        }
        // Writes only on change, so observers are not notified with an unchanged value.
        if (isReady != flag.value) {
            flag.value = isReady
        }
    }
}
