package app.dialog3

import android.app.Dialog

/** Runs [callback] when the dialog is dismissed (written from its caller, the digital scratch card dialog). */
fun Dialog.setOnDismiss(callback: () -> Unit) {
    setOnDismissListener { callback() }
}
