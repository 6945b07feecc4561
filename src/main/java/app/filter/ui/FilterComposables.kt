/*
 * Holds no-op composable slots used as default content; three are private to this file, while
 * emptyContent and boxContent are public.
 */
package app.filter.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable

/**
 * Пустые composable-слоты по умолчанию для фильтр-экрана.
 */
private val PlaceholderSlotA: @Composable () -> Unit = {}

val emptyContent: @Composable () -> Unit = {}

private val PlaceholderSlotC: @Composable () -> Unit = {}

val boxContent: @Composable BoxWithConstraintsScope.() -> Unit = {}

private val PlaceholderSlotE: @Composable () -> Unit = {}
