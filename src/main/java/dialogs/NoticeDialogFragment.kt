package dialogs

/** The app's short notice, which closes by itself after a few seconds. */
typealias NoticeDialogFragment = app.dialog2.NoticeDialogFragment
