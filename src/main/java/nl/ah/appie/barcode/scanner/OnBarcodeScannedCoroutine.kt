/*
 * Classifies a scanned barcode, maps it to exactly one ScannerAction and publishes it. Branches
 * that call remote services run inside withContext(Dispatchers.Default), and a RequestException
 * escaping any branch becomes Cancel. After the choice, the loader is hidden and the action
 * emitted. If the action keeps scanning enabled, scanning is switched back on only after a 1500 ms
 * pause. The payment branch leaves the transaction id in pendingPaymentUrl so that
 * openPendingPaymentUrl can use it after confirmation.
 */
package nl.ah.appie.barcode.scanner

import androidx.core.net.toUri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import logging.Logger
import nl.ah.appie.barcode.scanner.BarcodeViewModel.Companion.createAppDeepLink
import nl.ah.appie.barcode.scanner.BarcodeViewModel.Companion.loadProducts
import nl.ah.appie.barcode.scanner.BarcodeViewModel.Companion.resolveEvleNia
import nl.ah.appie.framework.network.error.RequestException
import login.UrlUtils
import app.web.WebPage

internal suspend fun BarcodeViewModel.onBarcodeScanned(barcode: String) {
    val result = try {
        when (val classificationResult = barcodeDecoder.classify(barcode)) {
            BarcodeClassifier.ScanResult.Ticket -> {
                withContext(Dispatchers.Default) {

                    // A redirect failure becomes null, and the first when-branch then closes the
                    // screen.
                    val redirectedUrlOrNull = try {
                        urlResolver.resolveRedirect(barcode)
                    } catch (e: RequestException) {
                        null
                    }

                    when {
                        redirectedUrlOrNull == null -> ScannerAction.CloseScreen
                        // The widget check looks at the raw scanned code, not the redirect target,
                        // and it is reached only when the redirect resolved.
                        UrlUtils.isAhWidgetUrl(barcode) -> ScannerAction.ExternalBrowser(barcode)
                        // The recipe id is read from the redirect target. If none is found, the
                        // target is opened as a deeplink.
                        recipeUrlParser.extractRecipeId(redirectedUrlOrNull.toUri()) != null -> {
                            analyticsManager.trackBarcode("recept detail")

                            val recipeId = recipeUrlParser.extractRecipeId(redirectedUrlOrNull.toUri())!!

                            ScannerAction.Recipe(recipeId)
                        }
                        else -> ScannerAction.Deeplink(redirectedUrlOrNull.toUri())
                    }
                }
            }

            BarcodeClassifier.ScanResult.Product -> {
                withContext(Dispatchers.Default) {
                    // The view model is passed explicitly because inside withContext this refers
                    // to the coroutine scope.
                    handleAHRedirectUrl(this@onBarcodeScanned, barcode)
                }
            }

            is BarcodeClassifier.ScanResult.MicrosoftForms -> {
                analyticsManager.trackBarcode("formulier")

                // The classifier's form id is appended to a fixed response-page address.
                ScannerAction.Form("https://forms.office.com/Pages/ResponsePage.aspx?id=${classificationResult.formId}")
            }

            BarcodeClassifier.ScanResult.OneLink -> withContext(Dispatchers.Default) {
                createAppDeepLink(barcode)
            }
            is BarcodeClassifier.ScanResult.Payment -> {
                val transactionId = classificationResult.transactionId

                withContext(Dispatchers.Default) {
                    analyticsManager.trackBarcode("bezorgerbetaling")

                    // A failed status lookup is logged and treated as invalid, so the scan ends in
                    // Cancel.
                    val validTransaction = try {
                        paymentRequestClient.getPaymentRequestStatus(transactionId).isValid
                    } catch (requestException: RequestException) {
                        Logger.e(requestException, "Unable to get payment transaction")
                        false
                    }

                    if (!validTransaction) {
                        ScannerAction.Cancel
                    } else {
                        // The id is stored before the web flow lookup. It therefore stays set even
                        // when no entry URL exists and Cancel is returned.
                        pendingPaymentUrl = transactionId
                        val url = getWebFlowUseCase(WebPage.PAYMENT_REQUEST)?.entryUrl
                            ?: return@withContext ScannerAction.Cancel

                        // The dialog shows the flow's entry URL. If the user confirms,
                        // openPendingPaymentUrl sends the flow with the stored id.
                        ScannerAction.ExternalPaymentDialog(url)
                    }
                }
            }

            BarcodeClassifier.ScanResult.DorviRel -> {
                resolveEvleNia()
            }

            BarcodeClassifier.ScanResult.DigitalStamps -> {
                analyticsManager.trackBarcode("zegelspaarverzoek")

                ScannerAction.Deeplink(barcode.toUri())
            }

            // Anything unclassified is tried as a product barcode. No match gives Restart.
            BarcodeClassifier.ScanResult.Unknown -> loadProducts(barcode)
        }
    } catch (requestException: RequestException) {
        // Only RequestException is mapped here. Any other exception leaves this function before
        // the loader is hidden.
        ScannerAction.Cancel
    }

    // This copies currentUiState, so other fields set meanwhile survive and only the loader flag
    // changes.
    setUiState(currentUiState.copy(showLoader = false))
    this.result.value = result

    if (result.isScanningEnabled()) {
        // The pause keeps the camera from handling the same code again straight after the result.
        delay(1500)
        setUiState(currentUiState.copy(enableScanning = true))
    }
}
