/*
 * Provides the body of a tooltip for a disabled stamp selection: a single Text whose string is
 * tooltipData.tooltip resolved against the current resources. It is drawn in the theme's
 * tooltipText colour with displaySmall typography. The string is resolved again on every render.
 * It renders unless i and 17 equals 16 and the composer is skipping; for example, i = 16 can skip,
 * while i = 0 always renders.
 */
package app.checkout

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import app.checkout.overview2.StampSelectionState

class CouponTooltipItem(private val tooltipData: StampSelectionState.Disabled) :
    Function3<TooltipScope, Composer, Int, Unit> {
    override fun invoke(tooltipScope: TooltipScope, composer: Composer, i: Int) {
        with(tooltipScope) {
            if ((i and 17) != 16 || !composer.skipping) {
                Text(
                    tooltipData.tooltip.resolve(currentResources(composer)),
                    null,
                    composer.consume(ThemeLocals.colors).tooltipText,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer.consume(ThemeLocals.typography).displaySmall(),
                    composer,
                    0,
                    0,
                    65530
                )
                return
            }
            composer.skipToGroupEnd()
        }
    }
}
