/*
 * Routes a click to one of two handlers chosen by caseIndex, casting owner to the type that case
 * expects. Case 0 passes the click to the receipt view's click listener, if it has one. Any other
 * index treats owner as a store selection dialog: it sets the selection to "off", checks the
 * controller's value store for that key and dismisses the dialog. Both paths call the enter and
 * exit callbacks around their work.
 */
package app.welvenia.handlers

import app.player.ui.StoreSelectionDialog
import nl.ah.appie.welvenia.presentation.detail.ReceiptView
import com.dynatrace.android.callback.Callback

class ReceiptClickListener(val owner: Any,
    val caseIndex: Int) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View) {
        when(caseIndex) {
            // If owner is not of the expected type, the cast throws before the enter callback
            // runs.
            0 -> { val receiptView: ReceiptView = (owner as ReceiptView)
               ReceiptView.DEFAULT_STATE
               Callback.onClick_ENTER(view)
               try {
                   val clickListener = receiptView.clickListener
                   if (clickListener != null) {
                       clickListener.onFirstClick()
                   }
               } finally {
                   // Exit sits in finally so it is paired with enter even when the handler throws.
                   Callback.onClick_EXIT() }
           }
            else -> { val dialog = (owner as StoreSelectionDialog)
               Callback.onClick_ENTER(view)
               try {
                   dialog.selection = "off"
                   val programController = dialog.programController
                   if (programController != null) {
                       val valueStore = programController.valueStore
                       if (valueStore != null) {
                           valueStore.contains("off")
                       }
                   }
                   dialog.dialog?.dismiss()
               } finally {
                   Callback.onClick_EXIT() }
           }
        }
    }
}
