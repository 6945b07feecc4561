/*
 * Picks its action by kind: 0 makes a popUpTo inclusive, and any other value hides a semantics
 * node from accessibility. The argument must match that type, or the cast throws.
 */
package app.design.utils

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.navigation.PopUpToBuilder

class SwitchLambda(val kind: Int) : Function1<Any, Unit> {

    override operator fun invoke(target: Any) {
        when (kind) {
            0 -> (target as PopUpToBuilder).inclusive = true
            else -> (target as SemanticsPropertyReceiver)[SemanticsProperties.InvisibleToUser] = Unit
        }
    }
}
