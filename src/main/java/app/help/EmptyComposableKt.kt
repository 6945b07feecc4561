/*
 * Holds a private composable lambda whose body emits no UI at all.
 */
package app.help

import androidx.compose.runtime.Composable

private val emptyComposable: @Composable () -> Unit = {}
