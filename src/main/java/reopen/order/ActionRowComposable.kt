package reopen.order

import android.content.DialogInterface

/** The reopen error dialog's button: the reopen is over, so the fragment (it has no view) removes itself. */
class ActionRowComposable(private val fragment: CyreTorFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.closeFragment()
    }
}
