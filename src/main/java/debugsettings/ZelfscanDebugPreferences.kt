package debugsettings

/** The handscanner's developer settings. */
typealias ZelfscanDebugPreferences = debug.ZelfscanDebugPreferences
