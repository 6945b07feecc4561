package reopen.order

import android.content.DialogInterface

/** The "not possible" dialog's positive button: opens the orders web page. */
class CancelFailedRetryListener(private val dialog: ReopenNotPossibleDialog) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialog.openWebView()
    }
}
