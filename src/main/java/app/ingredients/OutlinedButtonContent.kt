/*
 * Holds a composable slot and emits it unchanged from Content.
 */
package app.ingredients

import androidx.compose.runtime.Composable

internal class OutlinedButtonContent(
    private val content: @Composable () -> Unit
) {
    @Composable
    fun Content() = content()
}
