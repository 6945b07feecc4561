/*
 * Draws the content inside the animated price visibility, in a centered Box whose size animates as
 * its children change. The primary content is drawn only when prices are non-null. The secondary
 * content is always drawn, and because it comes later in the Box it is stacked above the primary
 * one.
 */
package app.pricing

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import totalprice2.TotalPriceViewData

internal class AnimatedPricesContent(
    private val modifier: Modifier,
    private val prices: TotalPriceViewData?,
    private val primaryContent: @Composable () -> Unit,
    private val hasSecondary: Boolean,
    private val secondaryContent: @Composable () -> Unit
) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // animateContentSize smooths the resize when the primary content appears or disappears
        // between recompositions.
        Box(
            modifier = modifier.animateContentSize(),
            contentAlignment = Alignment.Center
        ) {
            if (prices != null) {
                primaryContent()
            }
            secondaryContent()
        }
    }
}
