/*
 * Shared mutable state: scrollState holds the collapsible content's measured height, and
 * offsetState holds how much of it is currently hidden.
 */
package app.design.utils

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf

class NestedScrollHolder(initialOffset: Float, scrollPosition: Int) {

    val scrollState: MutableIntState = mutableIntStateOf(scrollPosition)
    val offsetState: MutableFloatState = mutableFloatStateOf(initialOffset)
}
