/*
 * A handscanner notice fragment whose create factory sets the arguments from a kind, a title, a
 * message, a cancel flag and one button text. Any other notice argument keeps NoticeArgs' default.
 */
package noticedialog

import androidx.annotation.StringRes

/** The handscanner's notice dialog: an icon, a title, a message and one button. */
class NoticeDialogFragment : app.hilt.injection.NoticeDialogFragment() {

    companion object {
        fun create(
            type: NoticeType,
            @StringRes title: Int,
            @StringRes message: Int,
            isCancelable: Boolean,
            @StringRes positiveButtonText: Int,
        ): NoticeDialogFragment = NoticeDialogFragment().apply {
            // The values go in as fragment arguments rather than fields, so Android restores them
            // when it recreates the fragment.
            arguments = NoticeArgs.create(
                type,
                title = title,
                messageRes = message,
                cancelable = isCancelable,
                positiveButtonText = positiveButtonText,
            )
        }
    }
}
