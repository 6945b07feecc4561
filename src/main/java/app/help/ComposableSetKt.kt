/*
 * Declares four private composable lambdas, each emitting no UI content when invoked.
 */
package app.help

import androidx.compose.runtime.Composable

private val firstContent: @Composable () -> Unit = {}

private val secondContent: @Composable () -> Unit = {}

private val thirdContent: @Composable () -> Unit = {}

private val fourthContent: @Composable () -> Unit = {}
