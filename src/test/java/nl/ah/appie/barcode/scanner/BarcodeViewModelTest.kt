/*
 * Builds BarcodeViewModel from the app's view model map with an empty SavedStateHandle, then calls
 * openPendingPaymentUrl with and without a pending transaction.
 */
package nl.ah.appie.barcode.scanner

import androidx.lifecycle.SavedStateHandle
import app.di2.AppComponent
import app.di2.BaseApplication
import app.di2.ViewModelComponent
import app.web.WebPage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import scanstate.BarcodeUiState

/** The scanner's payment request rule: a confirmed warning opens the payment web flow for the scanned transaction. */
@RunWith(RobolectricTestRunner::class)
class BarcodeViewModelTest {

    private fun viewModel(): BarcodeViewModel {
        val component = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent
        // getValue throws if the map has no entry for BarcodeViewModel.
        return ViewModelComponent(component, SavedStateHandle()).getHiltViewModelMap()
            .getValue(BarcodeViewModel::class.java).get() as BarcodeViewModel
    }

    @Test
    fun aConfirmedPaymentRequestOpensItsWebFlowWithTheTransaction() {
        val viewModel = viewModel()
        val results = mutableListOf<ScannerAction>()
        // observeForever records every action without a lifecycle owner.
        viewModel.result.observeForever { results += it }

        // The field holds the transaction id, which ends up as the {id} value of the payment web
        // page.
        viewModel.pendingPaymentUrl = "T-123"
        viewModel.openPendingPaymentUrl()

        assertEquals(listOf<ScannerAction>(ScannerAction.ExternalWebFlowAndClose(WebPage.PAYMENT_REQUEST, mapOf("{id}" to "T-123"))), results)
        // The pending id is cleared once used, so a second call would not open the flow again.
        assertNull(viewModel.pendingPaymentUrl)
    }

    @Test
    fun withoutAPendingPaymentRequestTheScannerScansAgain() {
        val viewModel = viewModel()
        // Scanning is switched off first, so the check below shows that the call switched it back
        // on.
        viewModel.setUiState(BarcodeUiState(enableScanning = false, showLoader = false))

        viewModel.openPendingPaymentUrl()

        assertTrue(viewModel.uiState.value!!.isScanning)
    }
}
