/*
 * Builds the bundle that the handscanner's notice dialog reads. It stores the notice's kind, its
 * string resources, whether it can be cancelled, and optional retry and dismiss texts, each under
 * its own key.
 */
package notice

import android.os.Bundle
import androidx.annotation.StringRes

/** The arguments of the handscanner's notice dialog: its kind, texts and buttons. */
object NoticeArguments {
    const val TYPE = "arg_type"
    const val TITLE = "arg_title"
    const val MESSAGE = "arg_message"
    const val CANCELABLE = "arg_cancelable"
    const val RETRY = "arg_retry"
    const val DISMISS = "arg_dismiss"

    fun createBundle(
        type: NoticeType,
        @StringRes title: Int,
        @StringRes message: Int,
        cancelable: Boolean,
        @StringRes retry: Int = 0,
        @StringRes dismissButtonText: Int = 0,
    ) = Bundle().apply {
        // The kind is stored by its position in the enum, so reordering the enum changes what a
        // stored bundle means.
        putInt(TYPE, type.ordinal)
        putInt(TITLE, title)
        putInt(MESSAGE, message)
        putBoolean(CANCELABLE, cancelable)
        // The retry and dismiss texts are stored as 0 when the caller gives none.
        putInt(RETRY, retry)
        putInt(DISMISS, dismissButtonText)
    }
}
