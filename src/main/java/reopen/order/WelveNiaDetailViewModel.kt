package reopen.order

import android.content.DialogInterface

/** The "not possible" dialog's negative button: it only closes the dialog. */
class WelveNiaDetailViewModel : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
