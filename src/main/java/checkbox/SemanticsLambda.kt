/*
 * Implements a one-argument callback whose behaviour is picked by kind. Kind 0 writes the
 * tri-state value held in target into a semantics receiver. Any other kind hands a picked URI, as
 * a string, to the view model held in target.
 */
package checkbox

import android.net.Uri
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import recipebuilder.RecipeBuilderViewModel

class SemanticsLambda(val target: Any, val kind: Int) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                // Maps Checked to On, Unchecked to Off and Indeterminate to Indeterminate; a
                // target that is not this package's ToggleableState throws ClassCastException.
                val toggleableState = when (target as ToggleableState) {
                    ToggleableState.Checked -> androidx.compose.ui.state.ToggleableState.On
                    ToggleableState.Indeterminate -> androidx.compose.ui.state.ToggleableState.Indeterminate
                    ToggleableState.Unchecked -> androidx.compose.ui.state.ToggleableState.Off
                }
                receiver.set(SemanticsProperties.ToggleableState, toggleableState)
            }
            // Passes a picked URI on to the view model; a missing URI is ignored
            else -> {
                val uri = p1 as Uri?
                val uriString = uri?.toString()
                val viewModel = target as RecipeBuilderViewModel
                if (uriString != null) {
                    viewModel.onUriSelected(uriString)
                }
            }
        }
    }

}
