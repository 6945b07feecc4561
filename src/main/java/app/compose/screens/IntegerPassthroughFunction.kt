package app.compose.screens

import app.entrypoint.EntryPointItem

/** Ignores both given texts. */
val NoOpTextPairCallback: (String, String) -> Unit = { _, _ -> }

/**
 * Returns the given position unchanged.
 */
val IntegerPassthroughFunction: (Int, EntryPointItem) -> Int = { position, _ -> position }
