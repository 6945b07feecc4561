package scanner

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.lifecycle.observer.SingleEventLiveData
import belbetor.BelbetorDestination

/**
 * The self-scan scanner's requests to its host screen: opening the scanner for one product.
 */
class ScannerViewModel : ViewModel() {

    private val mutableNavigation = SingleEventLiveData<BelbetorDestination>()
    val navigation: LiveData<BelbetorDestination> = mutableNavigation

    fun scanProduct(productId: String?, productTitle: String?) {
        mutableNavigation.value = BelbetorDestination.ScannerForProduct(productId, productTitle)
    }
}
