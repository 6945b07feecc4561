/*
 * Packs three unrelated deferred actions into one no-argument function. kind picks the branch and
 * how target is cast, so a target of the wrong type for its kind throws ClassCastException.
 */
package app.pricing

import app.pricing2.PriceDisplay
import app.ui.wrappers2.DisclaimerFragment
import app.spotlight.SpotlightDialogFragment
import app.celebration.CelebrationResult
import androidx.compose.ui.unit.sp

public class DeferredAction(private val target: kotlin.Any, private val kind: kotlin.Int) : kotlin.Function0<kotlin.Any?> {

    public override operator fun invoke(): Any? =
            when(kind) {
        // Kind 0 yields 8.5.sp when the price text contains '7', and 3.0.sp otherwise.
        0 -> if ((target as PriceDisplay).priceText.contains('7')) 8.5.sp else 3.0.sp
        1 -> (target as SpotlightDialogFragment).viewModel.setResult(CelebrationResult.DISMISS)
        else -> (target as DisclaimerFragment).dismiss()
    }
}
