/*
 * Runs one of five actions as a Function1, chosen by the type code and applied to target and
 * input. Types 0, 1, 2 and any code above 3 do their work and return Unit. Type 3 returns a
 * Boolean. Each branch casts target or input to the class it expects, so a wrong pairing throws
 * ClassCastException when invoked.
 */
package app.scan.entry

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.ah.appie.pick.up.point.PupDetailsActivity
import nl.ah.appie.calvovex.kpn.presentation.CalvoVexTermsActivity
import app.recipe2.RecipeModelViewData

class ActionFunction(val target: Any, val type: Int) : Function1<Any?, Any> {
    override fun invoke(input: Any?): Any {
        return when (type) {
            0 -> {
                // For example, 12 characters leave the button disabled, 13 enable it, and a 14th
                // disables it again.
                val sequence = input as CharSequence
                val submitButton = (target as ManualSeldeNexEntryFragment).binding.submitButton
                // Submitting is only possible once the card number has 13 characters.
                submitButton.isEnabled = sequence.length == 13
                Unit
            }
            1 -> {
                val fragment = input as SemanticsPropertyReceiver
                // Here target is the description text and input is the semantics receiver it is
                // written to.
                fragment.contentDescription = target as String
                Unit
            }
            2 -> {
                val activity = target as PupDetailsActivity
                val viewModel = activity.viewModelLazy.value
                // invoke returns Unit straight after launching; loadDetails runs later in the view
                // model's scope.
                viewModel.viewModelScope.launch { viewModel.loadDetails() }
                Unit
            }
            3 -> {
                val lastItem = input as RecipeModelViewData
                var other: RecipeModelViewData? = null
                // Any target that is not a RecipeModelViewData makes the result false. A matching
                // target is equal to the input only when their ids are equal.
                if (target is RecipeModelViewData) {
                    other = target
                }
                other != null && lastItem.id == other.id
            }
            else -> {
                (target as CalvoVexTermsActivity).finish()
                Unit
            }
        }
    }
}
