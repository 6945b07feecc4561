/*
 * Backs payment method selection. On creation it loads payment options from the checkout
 * repository into paymentMethods through loadInto. selectPaymentMethod turns a choice into one of
 * two events: choosing the method that arrived as the saved-state argument emits selectionCleared,
 * and any other method emits selectedPaymentMethod. The saved-state arguments are read once at
 * construction.
 */
package nl.ah.appie.order.checkout.presentation.step.orderoverview.choosepayment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import carddisplay.CardDisplay
import cards.ConnectedCard
import checkout.CheckoutRepository
import livedata.MutableEventFlow
import common.Resource
import loading.loadInto
import payment.PaymentMethod
import paymentoptions.PaymentOption
import webpayment.WebPaymentFlow

class ChoosePaymentMethodViewModel(
    private val checkoutRepository: CheckoutRepository,
    private val webPaymentFlow: WebPaymentFlow,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val mutablePaymentMethods = MutableLiveData<Resource<List<PaymentOption>>>()
    val paymentMethods = mutablePaymentMethods as LiveData<Resource<List<PaymentOption>>>

    private val mutableSelectedPaymentMethod = MutableEventFlow<PaymentMethod>()
    val selectedPaymentMethod = mutableSelectedPaymentMethod as LiveData<PaymentMethod>

    private val mutableSelectionCleared = MutableEventFlow<Unit?>()
    val selectionCleared = mutableSelectionCleared as LiveData<Unit?>

    private val cardPairs = mutableListOf<Pair<ConnectedCard, CardDisplay.State>>()
    /**
     * Null when the argument was not supplied; then no choice equals it, and every selection goes
     * to selectedPaymentMethod.
     */
    private val argSelectedPaymentMethod: PaymentMethod? = savedStateHandle["ArgSelectedPaymentMethod"]
    private val argConnectedCards: List<ConnectedCard>? = savedStateHandle["ArgConnectedCards"]

    init {
        // The cast works because paymentMethods is the same MutableLiveData instance as
        // mutablePaymentMethods.
        viewModelScope.loadInto(liveData = paymentMethods as MutableLiveData<Resource<List<PaymentOption>>>) {
            checkoutRepository.getPaymentOptions()
        }
    }

    fun selectPaymentMethod(paymentMethod: PaymentMethod) {
        if (argSelectedPaymentMethod == paymentMethod) {
            // The null value is the event itself, a signal with no data; setting value directly
            // requires the main thread.
            mutableSelectionCleared.value = null
        } else {
            mutableSelectedPaymentMethod.value = paymentMethod
        }
    }

}
