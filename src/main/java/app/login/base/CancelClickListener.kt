/*
 * Handles the reason dialog's negative button by starting the search screen from the dialog's
 * intent factory, with a null argument.
 */
package app.login.base

import android.content.DialogInterface

class CancelClickListener(private val dialog: ReasonDialogFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        val intent = dialog.activityIntentFactory.createSearchIntent(null)
        dialog.startActivity(intent)
    }
}
