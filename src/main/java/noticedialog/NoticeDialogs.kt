package noticedialog

/** Readies a notice to be shown: it can be cancelled exactly when its arguments say so. */
object NoticeDialogs {
    fun wrap(dialog: NoticeDialogFragment): NoticeDialogFragment = dialog.apply {
        isCancelable = arguments?.getBoolean("arg_cancelable") ?: true
    }
}
