/*
 * Dialog button listener that dismisses the dialog, then starts the fragment's main intent from
 * its host activity.
 */
package app.mylist.view

import android.content.DialogInterface

class ListLeaveDialogListener(val fragment: CustomerServiceFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        val activity = this.fragment.requireActivity()
        activity.startActivity(this.fragment.activityIntentFactory.createMainIntent())
    }
}
