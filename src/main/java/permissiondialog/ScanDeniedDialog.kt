/*
 * Builds an alert whose message resource comes from the arguments, with a settings button and a
 * cancel button that share one click handler. Create it through newInstance, which puts the
 * message in the arguments bundle and the presenter in a plain field. Only the positive button
 * does anything; cancel just lets the dialog close.
 */
package permissiondialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.eldevex.albertheijn.R
import common.DialogPresenter

/**
 * Says that scanning needs the camera permission, which was denied; its button opens the app's
 * settings to grant it.
 */
class ScanDeniedDialog : DialogFragment(), DialogInterface.OnClickListener {

    /**
     * This is a plain field and is not kept in the arguments. When the system recreates the dialog
     * it is null, and the settings button then does nothing.
     */
    var dialogPresenter: DialogPresenter? = null

    /**
     * requireArguments throws if the dialog was not made through newInstance.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(requireArguments().getInt(ARG_MESSAGE))
            .setPositiveButton(R.string.dialog_camera_permission_permanently_denied_cta, this)
            .setNegativeButton(R.string.cancel, this)
            .create()

    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (which == DialogInterface.BUTTON_POSITIVE) dialogPresenter?.openAppSettings()
    }

    companion object {
        const val TAG = "ScanDeniedDialog"
        private const val ARG_MESSAGE = "message"

        fun newInstance(dialogPresenter: DialogPresenter, @StringRes message: Int): ScanDeniedDialog =
            ScanDeniedDialog().apply {
                this.dialogPresenter = dialogPresenter
                arguments = Bundle().apply { putInt(ARG_MESSAGE, message) }
            }
    }
}
