package notice

/** The self-scan notice dialog (icon, title, message, buttons, sound). */
typealias NoticeDialogFragment = app.hilt.injection.NoticeDialogFragment
