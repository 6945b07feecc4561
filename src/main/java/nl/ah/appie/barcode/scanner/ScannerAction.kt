/*
 * Each subtype is one outcome of handling a scan, and some carry the data needed to act on it. Two
 * flags tell the caller what to do with the scanner afterwards. By default scanning stays on and
 * the screen stays open. Subtypes change this either with fixed overrides or with constructor
 * parameters that have defaults.
 */
package nl.ah.appie.barcode.scanner

import android.net.Uri
import app.checkout7.Product2
import app.web.WebPage

abstract class ScannerAction {
    /**
     * Only NoClose and B2BDialog always turn this off. ExternalPaymentDialog turns it off by
     * default but lets the caller pass true.
     */
    open val enableScanning: Boolean = true
    /**
     * Form, Deeplink, OneLink and AppDeepLink default to true, but callers may pass false.
     * CloseScreen and OpenCheckoutSeldeNex are always true.
     */
    open val closeScreen: Boolean
        get() = false

    data class Recipe(val recipeId: Long) : ScannerAction()
    data class Form(val formUrl: String, override val closeScreen: Boolean = true) : ScannerAction()
    data class Deeplink(val uri: Uri, override val closeScreen: Boolean = true) : ScannerAction()
    data class Product(val product: Product2) : ScannerAction()
    object Restart : ScannerAction()
    object Dismiss : ScannerAction()
    data class OneLink(val uri: Uri, override val closeScreen: Boolean = true) : ScannerAction()
    data class ExternalBrowser(val uriString: String) : ScannerAction()
    data class ExternalWebFlowAndClose(
        val webFlowType: WebPage,
        val urlReplacements: Map<String, String>
    ) : ScannerAction()
    object NoClose : ScannerAction() {
        override val enableScanning: Boolean
            get() = false
    }
    /**
     * For example, ExternalPaymentDialog(url) leaves scanning off, while
     * ExternalPaymentDialog(url, true) keeps it running behind the dialog.
     */
    data class ExternalPaymentDialog(val url: String, override val enableScanning: Boolean = false) : ScannerAction()
    data object CloseScreen : ScannerAction() {
        override val closeScreen: Boolean = true
    }
    object Cancel : ScannerAction()
    data class AppDeepLink(val uri: Uri, override val closeScreen: Boolean = true) : ScannerAction()
    /**
     * Scanning stays off while the B2B dialog is shown; its dismissal turns it on again.
     */
    object B2BDialog : ScannerAction() {
        override val enableScanning: Boolean
            get() = false
    }
    object OpenCheckoutSeldeNex : ScannerAction() {
        override val closeScreen: Boolean
            get() = true
    }

    /**
     * Reads the open property, so any subtype override wins. NoClose gives false and Recipe gives
     * the base value true.
     */
    fun isScanningEnabled(): Boolean = enableScanning
}
