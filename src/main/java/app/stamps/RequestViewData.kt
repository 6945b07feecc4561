/*
 * Describes the request tab as loading, a ready link, or an error with default message and button
 * text.
 */
package app.stamps

import com.eldevex.albertheijn.R

import androidx.annotation.StringRes

sealed class RequestViewData {
    data object Loading : RequestViewData()
    data class RequestLink(val url: String) : RequestViewData()
    data class Error(
        @StringRes val errorMessage: Int = R.string.loyalty_transfer_error_message,
        @StringRes val retryButtonText: Int = R.string.loyalty_try_again
    ) : RequestViewData()
}
