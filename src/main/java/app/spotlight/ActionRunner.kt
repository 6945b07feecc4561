package app.spotlight

import app.celebration.CelebrationResult

/**
 * Click handler: kind 0 reports the primary action to the owner's view model,
 * any other kind runs [target] as a lambda.
 */
internal class ActionRunner(
    private val target: Any,
    private val kind: Int
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            // Kind 0 requires target to be a SpotlightDialogFragment; any other type throws
            // ClassCastException. Other kinds require a function with no arguments.
            0 -> (target as SpotlightDialogFragment).viewModel.setResult(CelebrationResult.PRIMARY_ACTION)
            else -> (target as () -> Unit).invoke()
        }
    }
}
