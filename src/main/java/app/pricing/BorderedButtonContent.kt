/*
 * Adapts a plain composable into a RowScope receiver lambda by calling it and ignoring the scope.
 */
package app.pricing

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal class BorderedButtonContent(
    private val content: @Composable () -> Unit
) : @Composable RowScope.() -> Unit {

    @Composable
    override fun invoke(
        scope: RowScope
    ) {
        content()
    }
}
