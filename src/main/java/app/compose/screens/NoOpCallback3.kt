package app.compose.screens

/**
 * Ignores the given texts and status code.
 */
val NoOpCallback3: (String, String, Int) -> Unit = { _, _, _ -> }
