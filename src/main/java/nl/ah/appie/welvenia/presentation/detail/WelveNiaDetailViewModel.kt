/*
 * Holds the state of a single receipt's detail screen. It keeps the screen content as a ViewData
 * wrapped in an Event and exposed read-only through viewData, and it sends one-off screen actions
 * such as sharing a PDF, playing an easter egg, opening a URL or contacting a store through the
 * events stream. The receipt is identified by the transactionId read from the saved state when the
 * view model is created.
 */
package nl.ah.appie.welvenia.presentation.detail

import androidx.annotation.RawRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import cache.CacheRepository
import core.SessionManager
import app.helpers.getRequired as getOrThrow
import event.Event
import livedata.MutableEventFlow
import event.Value
import app.remoteconfig.FeatureFlagRepository
import java.io.File
import member.LegacyMemberRepository
import app.label.text.ResourceString as Message
import receipt.ReceiptRepository
import app.receipt3.WelveNiaDataHolder as DigitalReceiptRepository
import receiptmodel.Configuration
import app.receipt4.ReceiptRow as DetailItem

open class WelveNiaDetailViewModel(
    private val welveNiaRepository: DigitalReceiptRepository,
    private val userSession: SessionManager,
    private val featureFlagRepository: FeatureFlagRepository,
    private val receiptRepository: ReceiptRepository,
    private val cacheRepository: CacheRepository,
    private val legacyMemberRepository: LegacyMemberRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    data class ViewData(val content: List<DetailItem>, val isMenuButtonEnabled: Boolean)

    /**
     * One-off actions for the screen to carry out. The events stream delivers them rather than the
     * stored view data.
     */
    sealed class ViewEvent {
        data class SharePdf(val pdfFile: File) : ViewEvent()
        data class ShowEasterEgg(val easterEgg: EasterEgg) : ViewEvent()
        data class OpenExternalBrowserUrl(val url: String) : ViewEvent()
        object Retry : ViewEvent()
        object Dismiss : ViewEvent()
        object Close : ViewEvent()
        data class OpenContact(val storeId: Int) : ViewEvent()
    }

    /**
     * Birthday carries a text to display, and Sound carries the raw resource id of the audio to
     * play.
     */
    sealed class EasterEgg {
        data class Birthday(val message: Message) : EasterEgg()
        data class Sound(@RawRes val res: Int) : EasterEgg()
    }

    /**
     * Reading this before it has been assigned throws UninitializedPropertyAccessException.
     */
    lateinit var configuration: Configuration
    /**
     * Read once at construction under the key "transactionId", so the saved state must already
     * hold that key.
     */
    val transactionId = savedStateHandle.getOrThrow<String>("transactionId")

    private val mutableViewData = MutableLiveData<Event<ViewData>>()
    val viewData: LiveData<Event<ViewData>> = mutableViewData

    private val mutableEvents = MutableEventFlow<Event<ViewEvent>>()
    val events: LiveData<Event<ViewEvent>> = mutableEvents

    fun updateMenuButton(isMenuButtonEnabled: Boolean) {
        // Only a current Value<ViewData> is updated. When viewData holds nothing yet or holds
        // another kind of Event, nothing is emitted. Otherwise the content list is kept and only
        // the menu flag is replaced.
        val data = (mutableViewData.value as? Value<ViewData>)?.value
        data?.let {
            mutableViewData.value = Value(
                value = it.copy(isMenuButtonEnabled = isMenuButtonEnabled)
            )
        }
    }
}
