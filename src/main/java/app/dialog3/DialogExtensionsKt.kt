/*
 * Sets a DialogKeyListener wrapping callback as this dialog's key listener.
 */
package app.dialog3

import android.app.Dialog

fun Dialog.setKeyListener(callback: () -> Unit) {
    setOnKeyListener(DialogKeyListener(callback))
}
