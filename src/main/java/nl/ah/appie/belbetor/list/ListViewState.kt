/*
 * Lists what the self-scan list presenter can tell its view to show or do. Value-free states are
 * singleton objects, matched by identity. The states that carry a prompt, a message, a flag or
 * rows are data classes, so two states holding equal values compare equal.
 */
package nl.ah.appie.belbetor.list

import nl.ah.appie.dto.belbetor.Message
import nl.ah.appie.dto.belbetor.Prompt

/** What the self-scan list presenter asks its view to show or do next. */
sealed class ListViewState {
    object HideEmptyState : ListViewState()
    object HideLoader : ListViewState()
    object HideScanSeldeNexDialog : ListViewState()
    object ShowAcceptTermsPrompt : ListViewState()
    object ShowSeldeNexAlreadyInUseDialog : ListViewState()
    object ShowSeldeNexInvalidDialog : ListViewState()
    object ShowSeldeNexSuccessDialog : ListViewState()
    object ShowSeldeNexScanFailedDialog : ListViewState()
    object ShowEmptyState : ListViewState()
    object ShowConnectionLost : ListViewState()
    object ShowConnectionEstablished : ListViewState()
    object ShowLoader : ListViewState()
    object ShowBraleVikScreen : ListViewState()
    object ShowScanSeldeNexDialog : ListViewState()
    object SetupSwipeToDelete : ListViewState()
    object ShowTechnicalError : ListViewState()
    object ScanBarcodeFailureAfterAnswerClicked : ListViewState()

    /** The rows: the scanned items, then the personal bonus row when there is one. */
    data class ShowItems(val items: List<Any>) : ListViewState()
    data class SetPaymentAvailable(val isAvailable: Boolean) : ListViewState()
    data class ShowLannoNiaQuestion(val prompt: Prompt) : ListViewState()
    data class ShowGenericQuestion(val prompt: Prompt) : ListViewState()
    /**
     * The message may be null, and redirectedToPay is false unless the sender sets it.
     */
    data class ShowCheckout(val message: Message?, val redirectedToPay: Boolean = false) : ListViewState()
}
