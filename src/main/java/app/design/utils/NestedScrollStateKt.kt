/*
 * Remembers one holder that starts with zero offset and zero height.
 */
package app.design.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberNestedScrollState(): NestedScrollHolder {
    return remember {
        NestedScrollHolder(0f, 0)
    }
}
