package app.helpers

import androidx.compose.runtime.Stable

/**
 * Models the result of an operation such as loading data.
 */
@Stable
sealed class DataResult
