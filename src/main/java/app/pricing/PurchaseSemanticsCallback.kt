/*
 * Runs one of two behaviours chosen by kind. Kind 0 sets a semantics content description from
 * value. Any other kind acts as a DisposableEffect body: it hides the status and navigation bars
 * through the controller in value and shows them again on dispose.
 */
package app.pricing

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import app.systembars.SystemBarsController

class PurchaseSemanticsCallback(
    val value: Any?,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(argument: Any?): Any? {
        when (kind) {
            0 -> {
                val receiver = argument as SemanticsPropertyReceiver
                receiver.contentDescription = value as String
                return Unit
            }
            else -> {
                val scope = argument as DisposableEffectScope
                val controller = value as SystemBarsController
                controller.setStatusBarsVisible(false)
                controller.setNavigationBarsVisible(false)
                // Returning this result ties the bars' reappearance to the effect leaving
                // composition or restarting.
                return scope.onDispose {
                    controller.setStatusBarsVisible(true)
                    controller.setNavigationBarsVisible(true)
                }
            }
        }
    }
}
