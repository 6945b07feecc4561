package app.snackbar

import android.view.View
import app.ui.animation.NotificationSnackbar
import app.util.result.ApiError
import com.eldevex.albertheijn.R

/**
 * The snackbar of a failed request over [View]: the no-connection message for a missing connection, the backend
 * issue message for any other error.
 */
object ErrorSnackbar {

    fun show(view: View, error: ApiError) = NotificationSnackbar.showShort(
        view,
        if (error == ApiError.NoConnection) R.string.no_connection_message else R.string.backend_issue_message,
    )
}
