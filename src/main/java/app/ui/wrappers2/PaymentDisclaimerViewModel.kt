/*
 * Builds the payment disclaimer text for the payment option stored in saved state and publishes it
 * as DisclaimerState. Loading starts as soon as the view model is constructed. If no body results,
 * the state stays Loading.
 */
package app.ui.wrappers2

import app.checkout.overview.DisclaimerViewDataMapper
import app.checkout.payment.PaymentOption
import app.helpers.getRequired
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import disclaimer.DisclaimerState
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import order.checkout.usecases.GetOrderOverviewCmsResourceBundleUseCase

@HiltViewModel
class PaymentDisclaimerViewModel @Inject constructor(

    private val getCmsResourceBundle: GetOrderOverviewCmsResourceBundleUseCase,
    private val orderDisclaimerMapper: DisclaimerViewDataMapper,
    private val savedStateHandle: SavedStateHandle,

) : ViewModel() {

    /**
     * Starts as Loading, and state gives collectors a read-only view of the same flow.
     */
    val uiState: MutableStateFlow<DisclaimerState> = MutableStateFlow(DisclaimerState.Loading)
    val state: StateFlow<DisclaimerState> = uiState.asStateFlow()

    init {
        // The load runs on Dispatchers.Default and is cancelled along with viewModelScope when the
        // view model is cleared.
        viewModelScope.launch(Dispatchers.Default) { loadData() }
    }

    private suspend fun loadData() {
        // getRequired reads the option from the "selected_payment_method" key, so whoever opens
        // this screen must put that argument in saved state.
        val selectedPaymentOption: PaymentOption = savedStateHandle.getRequired("selected_payment_method")
        // If the mapper returns null or a null body, nothing is emitted and the UI keeps showing
        // Loading.
        orderDisclaimerMapper.buildDisclaimer(selectedPaymentOption, getCmsResourceBundle.getCmsResourceBundle())?.body
            ?.let { message -> uiState.emit(DisclaimerState.Content(message)) }
    }
}
