package reopen.order

import android.content.DialogInterface

/** The reopen warning's negative button: no reopen, so the fragment (it has no view) removes itself. */
class CardListItemContent(private val fragment: CyreTorFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.closeFragment()
    }
}
