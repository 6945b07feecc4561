/*
 * Stores composable content and renders it as-is from Content.
 */
package app.ingredients

import androidx.compose.runtime.Composable

internal class PrimaryButtonContent(
    private val content: @Composable () -> Unit
) {
    @Composable
    fun Content() = content()
}
