/*
 * Callable whose kind picks its action: 0 returns a Lottie animatable's progress, and any other
 * kind reports the secondary action to a spotlight dialog's view model.
 */
package app.promo

import com.airbnb.lottie.compose.LottieAnimatable
import app.spotlight.SpotlightDialogFragment
import app.celebration.CelebrationResult

class ActionLambda(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            // The cast throws ClassCastException if target does not match kind.
            0 -> (target as LottieAnimatable).progress
            else -> {
                (target as SpotlightDialogFragment).viewModel.setResult(CelebrationResult.SECONDARY_ACTION)
                Unit
            }
        }
    }
}
