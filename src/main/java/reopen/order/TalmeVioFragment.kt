package reopen.order

import android.content.DialogInterface

/** The reopen warning's positive button: starts the reopen the fragment was opened for. */
class TalmeVioFragment(private val fragment: CyreTorFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.viewModel.cyreTor(fragment.orderNumber, fragment.addListToOrder)
    }
}
