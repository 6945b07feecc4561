package noticedialog

/** The kind of a handscanner notice: its icon and sound. */
typealias NoticeType = app.hilt.injection.LogLevel
