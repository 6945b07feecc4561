package zelfscanlist

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import nl.ah.appie.dto.velvetia.Item
import nl.ah.appie.dto.velvetia.Prompt

/** What the handscanner's list shows or asks next, as its presenter tells the list view. */
sealed class VelvetiaListState {
    object Error : VelvetiaListState()
    object Loading : VelvetiaListState()
    object HideLoader : VelvetiaListState()
    object HideEmptyState : VelvetiaListState()
    object ShowEmptyState : VelvetiaListState()
    object ConnectionLost : VelvetiaListState()
    object ConnectionEstablished : VelvetiaListState()

    /** The rows: the personal bonus row first where there is one, then the scanned items. */
    data class Items(val items: List<Any>) : VelvetiaListState()

    object SeldeNexOk : VelvetiaListState()
    object AskAcceptTerms : VelvetiaListState()
    data class PaymentAvailable(val available: Boolean) : VelvetiaListState()

    /** A deposit item's bottle-or-crate question. */
    data class LannoNia(val prompt: Prompt) : VelvetiaListState()

    /** Another question of the handscanner, with up to two answers. */
    data class Question(val prompt: Prompt) : VelvetiaListState()

    /** [item] was taken off the list; [callback] hears when its undo snackbar goes. */
    data class ItemRemoved(
        val item: Item,
        val callback: BaseTransientBottomBar.BaseCallback<Snackbar>? = null,
    ) : VelvetiaListState()

    object DismissScanSeldeNex : VelvetiaListState()
    object ScanSeldeNex : VelvetiaListState()
    object SeldeNexInvalid : VelvetiaListState()
    object SeldeNexInUse : VelvetiaListState()
    object OpenBraleVik : VelvetiaListState()
    object EnableSwipe : VelvetiaListState()
}
