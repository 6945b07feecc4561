/*
 * Composable lambda that shows collapsed content when not expanded. It then shows either a
 * BoosterToggle when the premium banner is active, or a spacing Spacer when expanded without the
 * banner.
 */
package app.callbacks2

import androidx.compose.foundation.layout.e
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.stamps.model.PremiumBannerAction
import app.ui.theme3.LocalSpacing
import layout.Spacer

class ToggleContentLambda(val expanded: Boolean, val state: PremiumBannerAction, val animated: Boolean, val onToggle: (Boolean) -> Unit) {
    @Composable
    operator fun invoke() {
        if (!expanded) {
            CollapsedContent()
        }
        // The toggle replaces the trailing spacer when the banner is shown.
        if (state is PremiumBannerAction.ShowPremiumBanner) {
            // The tooltip may show only while collapsed; animated drives its visibility and
            // onToggle handles dismissal.
            BoosterToggle(
                isTooltipVisible = animated,
                onDismissTooltip = onToggle,
                shouldShowTooltip = !expanded,
            )
        } else if (expanded) {
            Spacer(Modifier.e(LocalSpacing.current.spacing()))
        }
    }
}
