package notice

/**
 * A notice dialog whose host hears when it is dismissed.
 */
class SimpleNoticeDialogFragment : NoticeDialogFragment() {

    var listener: app.hilt.injection.NoticeDialogFragment.DismissListener?
        get() = dismissListener
        set(value) {
            dismissListener = value
        }
}
