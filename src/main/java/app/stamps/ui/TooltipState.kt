/*
 * Holds one observable expanded flag for a tooltip, false by default.
 */
package app.stamps.ui

import androidx.compose.runtime.mutableStateOf

internal class TooltipState {
    val expanded = mutableStateOf(false)
}
