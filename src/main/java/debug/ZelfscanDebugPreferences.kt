package debug

/** The handscanner's developer settings. */
class ZelfscanDebugPreferences(var pauseDisabled: Boolean = false)
