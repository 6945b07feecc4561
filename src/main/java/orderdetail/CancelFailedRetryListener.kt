/*
 * Dismisses the dialog and starts the main screen in the host activity, using the fragment's
 * injected intent factory.
 */
package orderdetail

import android.content.DialogInterface

class CancelFailedRetryListener(private val fragment: OrderDetailFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()

        fragment.requireActivity().apply {
            startActivity(fragment.activityIntentFactory.createMainIntent())
        }
    }
}
