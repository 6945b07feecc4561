/*
 * Dialog button listener that calls confirmSwitch on the controller, whichever dialog or button
 * triggered it.
 */
package app.player.ui

import android.content.DialogInterface

internal class ConfirmClickListener(private val host: PlayerController) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        host.confirmSwitch()
    }
}
