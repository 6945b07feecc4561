package app.compose.utils

/**
 * How the app's bottom sheet opens: with [skipPartiallyExpanded] it goes straight to fully expanded.
 */
data class SheetConfig(val skipPartiallyExpanded: Boolean)

/** The app's sheets open fully expanded. */
fun defaultSheetConfig(): SheetConfig = SheetConfig(skipPartiallyExpanded = true)
