package app.dialog3

import android.os.Bundle

/** The alert dialog listener's default handling, for listeners that run it before their own. */
object AlertDialogListenerDefaults : AlertDialogFragment.AlertDialogListener {
    /** A button of a dialog no listener knows is not handled. */
    override fun onDialogButtonClicked(alertDialogFragment: AlertDialogFragment, which: Int, arguments: Bundle?): Boolean = false
}
