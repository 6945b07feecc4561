/*
 * Builds a self-scan notice's arguments with the shared NoticeArgs.create and adds the caller's
 * tag under TAG. The dialog's host can then tell notices apart.
 */
package notice

import android.os.Bundle
import androidx.annotation.StringRes
import app.hilt.injection.NoticeDialogFragment

/** The arguments of a self-scan notice (app.hilt.injection.NoticeDialogFragment), under the tag it is known by. */
object NoticeDialog {
    const val TAG = "arg_tag"

    /**
     * apply returns the same bundle that create built, with the tag added after the notice
     * arguments.
     */
    fun createArguments(
        type: NoticeType,
        @StringRes title: Int,
        @StringRes message: Int,
        isCancelable: Boolean,
        @StringRes positiveButton: Int,
        @StringRes negativeButton: Int,
        tag: String,
    ): Bundle = NoticeDialogFragment.NoticeArgs.create(
        type = type,
        title = title,
        messageRes = message,
        cancelable = isCancelable,
        positiveButtonText = positiveButton,
        negativeButtonText = negativeButton,
    ).apply { putString(TAG, tag) }
}
