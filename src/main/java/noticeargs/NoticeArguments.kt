package noticeargs

import android.os.Bundle
import app.hilt.injection.NoticeDialogFragment
import notice.NoticeType

/**
 * Builds a notice dialog's arguments. [defaults] marks the arguments left at their defaults
 * (a bit per argument, from the first): the negative button, at bit 8, has no parameter here.
 */
object NoticeArguments {
    fun create(
        type: NoticeType,
        title: Int,
        messageRes: Int,
        message: String?,
        messageArgs: List<String>?,
        cancelable: Boolean,
        seldeNexNumber: String?,
        positiveButtonText: Int,
        messageCode: String?,
        defaults: Int,
    ): Bundle = NoticeDialogFragment.NoticeArgs.create(
        type, title, messageRes, message, messageArgs, cancelable, seldeNexNumber, positiveButtonText, 0, messageCode
    )
}
