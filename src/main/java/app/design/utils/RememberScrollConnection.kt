/*
 * Remembers one ScrollListener, built from the first onScroll passed, across recompositions.
 */
package app.design.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberScrollConnection(onScroll: (delta: Float) -> Unit) = remember {
    ScrollListener(onScroll)
}
