package app.filter.ui

import androidx.compose.runtime.Composable

/**
 * Пустой composable-слот по умолчанию.
 */
val barContent: @Composable () -> Unit = {}
