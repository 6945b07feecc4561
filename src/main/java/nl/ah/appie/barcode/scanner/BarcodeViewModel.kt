/*
 * Holds the barcode scanner screen's state and the helpers that turn a scanned code into a
 * ScannerAction. UI state changes go through setUiState, which keeps currentUiState and the
 * observable LiveData in step, so later copy() calls build on the last emitted state. One-shot
 * actions go out through the SingleEventLiveData result. The scan handler in the sibling file sets
 * pendingPaymentUrl, and openPendingPaymentUrl later consumes it. The companion extension
 * functions do the lookups, analytics and deep-link rewriting for that handler.
 */
package nl.ah.appie.barcode.scanner

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.lifecycle.observer.SingleEventLiveData
import my.InteractionKind
import analytics8.RecipeIdParser
import analytics8.RedirectResolver
import app.member.holder.GetMemberUseCase
import app.model3.Member2
import nl.ah.appie.framework.network.error.RequestException
import payment.PaymentRequestClient
import products.GetProductsByBarCodeUseCase
import scananalytics.AnalyticsManager
import scanstate.BarcodeUiState
import app.webflow.GetWebFlowUseCase
import app.web.WebPage

class BarcodeViewModel(
    val analyticsManager: AnalyticsManager,
    val barcodeDecoder: BarcodeClassifier,
    val getMemberUseCase: GetMemberUseCase,
    val paymentRequestClient: PaymentRequestClient,
    val getProductsByBarCodeUseCase: GetProductsByBarCodeUseCase,
    val recipeUrlParser: RecipeIdParser,
    val urlResolver: RedirectResolver,
    val getWebFlowUseCase: GetWebFlowUseCase
) : ViewModel() {

    private val mutableUiState = MutableLiveData<BarcodeUiState>()

    val uiState = mutableUiState

    private val mutableResult = SingleEventLiveData<ScannerAction>()
    val result = mutableResult

    var pendingPaymentUrl : String? = null

    /**
     * Starting state is scanning on with no loader. Changes go through setUiState so that this
     * field and the LiveData stay equal.
     */
    var currentUiState = BarcodeUiState(
        enableScanning = true,
        showLoader = false
    )

    /**
     * Posts the new state first and then remembers it, so the next copy() starts from exactly what
     * observers last received.
     */
    fun setUiState(newUiState: BarcodeUiState) {
        mutableUiState.value = newUiState
        currentUiState = newUiState
    }

    /** Scanning on again (after a dialog that held it). */
    fun enableScanning() {
        setUiState(currentUiState.copy(enableScanning = true))
    }

    /** The payment request's web flow with the scanned transaction ({id} in its address), after the warning was confirmed. */
    fun openPendingPaymentUrl() {
        // If nothing is pending, scanning is simply switched back on and no action is emitted.
        // Otherwise the field is cleared before emitting, so a second call cannot reopen the same
        // transaction.
        val transactionId = pendingPaymentUrl ?: return enableScanning()
        pendingPaymentUrl = null
        mutableResult.value = ScannerAction.ExternalWebFlowAndClose(WebPage.PAYMENT_REQUEST, mapOf("{id}" to transactionId))
    }

    companion object {
        /**
         * Every barcode that reaches here is tracked before the lookup. A missing product yields
         * Restart rather than an error, and a RequestException from the repository propagates to
         * the caller.
         */
        internal suspend fun BarcodeViewModel.loadProducts(barcode: String) : ScannerAction {
            analyticsManager.trackBarcode(barcode)

            val product = getProductsByBarCodeUseCase.productRepository.getProductByBarCode(barcode)
                ?: return ScannerAction.Restart

            return ScannerAction.Product(product)
        }

        /**
         * A RequestException while resolving the redirect falls back to the scanned URL itself.
         * The result keeps the query but uses scheme appie with an empty authority and no path,
         * and it adds af_deeplink=true.
         */
        internal fun BarcodeViewModel.createAppDeepLink(deepLinkUrl: String): ScannerAction.AppDeepLink {
            val legacyRedirectedUrl = try {
                urlResolver.resolveRedirect(deepLinkUrl)
            } catch (e: RequestException) {
                null
            }

            val parsedUrl = Uri.parse(legacyRedirectedUrl ?: deepLinkUrl)
                .buildUpon()
                .scheme("appie")
                .authority("")
                .path(null)
                .appendQueryParameter("af_deeplink", "true")
                .build()

            return ScannerAction.AppDeepLink(parsedUrl)
        }

        /**
         * Only a member who is not logged in and whose customer type is B2B gets B2BDialog. Every
         * other member, including a logged-in B2B one, gets OpenCheckoutSeldeNex.
         */
        internal fun BarcodeViewModel.resolveEvleNia(): ScannerAction {
            analyticsManager.logStampsAction(InteractionKind.ACTION_SCAN)
            analyticsManager.trackBarcode("koopzegels")

            val member = getMemberUseCase.getMemberState()

            return when {
                !member.isLoggedIn() && member.customerType == Member2.CustomerType.B2B -> ScannerAction.B2BDialog
                else -> ScannerAction.OpenCheckoutSeldeNex
            }
        }
    }
}
