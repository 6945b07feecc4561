/*
 * Fetches the invoice for the given id on the default dispatcher, publishes it to invoiceLiveData,
 * then sets invoiceLoading to false.
 */
package orderdetail

import androidx.lifecycle.viewModelScope
import dispatchers.CoroutineDispatcherProvider
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal fun OrderDetailViewModel.loadInvoice(invoiceId: String?) {
    viewModelScope.launch {
        invoiceLiveData.value = withContext(CoroutineDispatcherProvider.DEFAULT) {
            getInvoiceUseCase(invoiceId)
        }

        invoiceLoading.value = false
    }
}
