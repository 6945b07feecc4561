/*
 * Holds the state of one receipt's detail screen, identified by the transaction id read from saved
 * state. getReceiptById loads the receipt, caches it in receiptDetails and publishes its rows in
 * viewState, and enableMenuButton rewrites that state in place. One-off actions are pushed to
 * events for the screen to act on: the shared PDF, the deletion, contact, complaint and easter
 * eggs. Every action that reads receiptDetails needs a finished load first, because that lateinit
 * field is only set inside the load.
 */
package nl.ah.appie.welvenia.presentation.detail

import app.analytics10.AnalyticsHolder
import androidx.annotation.RawRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import android.graphics.Bitmap
import app.order.OrderLiveDataFactory.launchLiveData
import welvenia.WelveNiaRepositoryHolder
import welvenia.WelveNiaSaver
import welvenia.ReceiptPdfRenderer
import app.helpers.getRequired
import app.lifecycle.observer.ContentResource
import app.lifecycle.observer.Resource
import app.lifecycle.observer.SingleEventLiveData
import app.member.holder.GetMemberUseCase
import app.receipt4.ReceiptDetailModel
import app.receipt4.ReceiptRow
import app.label.text.ResourceString
import java.io.File

internal class ReceiptDetailViewModel(
    private val deleteWelveNiaUseCase: WelveNiaSaver,
    val welveNiaAnalyticsManager: AnalyticsHolder,
    private val getWelveNiaByIdUseCase: WelveNiaRepositoryHolder,
    private val generateReceiptPdfUseCase: ReceiptPdfRenderer,
    private val getMemberUseCase: GetMemberUseCase,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Read once at construction, and every load and delete uses this id.
     */
    private val transactionId = savedStateHandle.getRequired<String>("transactionId")
    private val _viewState = MutableLiveData<Resource<ViewData>>()
    val viewState: LiveData<Resource<ViewData>> = _viewState

    private val _events = SingleEventLiveData<Resource<ReceiptDetailEvent>>()
    val events: LiveData<Resource<ReceiptDetailEvent>> = _events

    /**
     * Set only inside the getReceiptById block; openContact, openComplaint and PDF generation read
     * it and throw if no load has succeeded yet.
     */
    private lateinit var receiptDetails: ReceiptDetailModel

    /**
     * Has an effect only while the state holds content; on any other resource or no state it does
     * nothing. The rows are kept and only the flag changes, e.g. three rows with the menu enabled
     * become the same three rows with it disabled.
     */
    fun enableMenuButton(isEnabled: Boolean) {
        (_viewState.value as? ContentResource<ViewData>)?.content
            ?.let { viewData ->
                _viewState.value = ContentResource(
                    ViewData(viewData.content, isMenuButtonEnabled = isEnabled), false
                )
            }
    }

    /** The PDF is rendered from the shown receipt's image (the built renderer draws a screenshot). */
    fun generatePdf(receiptImage: Bitmap) {
        // The rendered file reaches events as a SharePdf event.
        viewModelScope.launchLiveData(liveData = _events) { generateReceiptPdfLive(receiptImage) }
    }

    private fun generateReceiptPdfLive(receiptImage: Bitmap): ReceiptDetailEvent {
        // The loaded receipt's transaction moment is passed along with the bitmap.
        val pdfFile = generateReceiptPdfUseCase.renderReceiptPdf(receiptImage, null, receiptDetails.transactionMoment)
        return ReceiptDetailEvent.SharePdf(pdfFile)
    }

    fun showEasterEgg(easterEgg: ReceiptDetailViewModel.EasterEgg) {
        // Set directly rather than launched; the fragment observes it and plays or shows the
        // easter egg.
        _events.value = ContentResource(ReceiptDetailEvent.ShowEasterEgg(easterEgg), false)
    }

    fun getReceiptById() {
        // The block's result becomes the new view state: the rows wrapped in ViewData with the
        // menu at its default.
        viewModelScope.launchLiveData(liveData = _viewState) {
            getWelveNiaByIdUseCase(transactionId)
                .let {
                    // Cached before returning so later actions can read the store id and
                    // transaction moment.
                    receiptDetails = it
                    ViewData(it.receiptUiItems)
                }
        }
    }

    /** Deletes the shown receipt at the backend and with its saved PDF; the deletion reaches the events stream. */
    fun deleteReceipt() {
        viewModelScope.launchLiveData(liveData = _events) {
            deleteWelveNiaUseCase.deleteReceipt(transactionId)
            ReceiptDetailEvent.DeletedReceipt
        }
    }

    fun openContact() {
        // Analytics is reported before the event is sent, tagged with the receipt's transaction
        // moment.
        welveNiaAnalyticsManager.reportReceiptDetailClickedToContactShop(receiptDetails.transactionMoment)
        _events.value = ContentResource(ReceiptDetailEvent.OpenContact(receiptDetails.storeId), false)
    }

    fun openComplaint() {
        welveNiaAnalyticsManager.reportReceiptDetailClickedToSubmitComplaint(receiptDetails.transactionMoment)
        _events.value = ContentResource(ReceiptDetailEvent.ShowFaqComplaint, false)
    }

    /**
     * isMenuButtonEnabled defaults to true, so a fresh load from getReceiptById shows an enabled
     * menu.
     */
    data class ViewData(
        val content: List<ReceiptRow>,
        val isMenuButtonEnabled: Boolean = true,
    )

    sealed interface EasterEgg {
        data class Birthday(val message: ResourceString) : EasterEgg
        /**
         * res is a raw resource id, the sound the fragment plays.
         */
        data class Sound(@param:RawRes val res: Int) : EasterEgg
    }

    sealed interface ReceiptDetailEvent {
        data class SharePdf(val pdfFile: File) : ReceiptDetailEvent
        data class OpenExternalBrowserUrl(val url: String) : ReceiptDetailEvent
        data object GetReceiptBitmap : ReceiptDetailEvent
        data object DeletedReceipt : ReceiptDetailEvent
        data object ShowFaqComplaint : ReceiptDetailEvent
        data class OpenContact(val storeId: Int) : ReceiptDetailEvent
        data class ShowEasterEgg(val easterEgg: EasterEgg) : ReceiptDetailEvent
    }
}
