/*
 * Wraps showPriceLoader as a no-argument composable, passing the stored dimmed flag through.
 */
package app.pricing

import androidx.compose.runtime.Composable

internal class DimmedPriceContent(
    private val dimmed: Boolean
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        showPriceLoader(dimmed)
    }
}
