package app.pricing

import app.pricing2.PriceDisplay
import app.ui.wrappers2.DisclaimerFragment
import app.spotlight.SpotlightDialogFragment
import app.celebration.CelebrationResult

/**
 * Zero-argument callback selected by kind; target must be the type its branch casts to, otherwise
 * invoke throws ClassCastException.
 */
public class DeferredAction(private val target: kotlin.Any, private val kind: kotlin.Int) : kotlin.Function0<kotlin.Any?> {

    public override operator fun invoke(): Any? =
            when(kind) {
        // A price text containing '7' gets 8.5 instead of 3.0.
        0 -> G1.u_2(if ((target as PriceDisplay).priceText.contains('7')) G1.v_2.e(8.5) else G1.v_2.e(3.0))
        1 -> (target as SpotlightDialogFragment).getViewModel().mutableResult.publish(CelebrationResult.DISMISS)
        else -> (target as DisclaimerFragment).dismiss()
    }
}
