package notice

/** The kind of a self-scan notice: its icon and sound. */
typealias NoticeType = app.hilt.injection.LogLevel
