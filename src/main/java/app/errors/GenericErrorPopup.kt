package app.errors

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import app.ui.dialog.ErrorDialogFragment
import app.util.result.ApiError
import nl.ah.appie.framework.network.error.ConnectionException
import nl.ah.appie.framework.network.error.RequestException

/**
 * The error popup of a failed request: the app's error dialog (app/ui/dialog/ErrorDialogFragment) on the activity of the
 * fragment that shows [view], with the connection wording for a missing connection and the generic one otherwise.
 */
object GenericErrorPopup {

    fun show(view: View, requestError: ApiError) = ErrorDialogFragment.DialogHelper.showErrorDialog(
        view.findFragment<Fragment>().requireActivity(),
        if (requestError == ApiError.NoConnection) ConnectionException() else RequestException(),
    )
}
