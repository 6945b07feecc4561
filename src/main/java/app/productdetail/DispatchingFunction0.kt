/*
 * Packs several small lambdas into one Function0, and the stored ordinal picks which one invoke
 * runs. Ordinal 0 and any ordinal outside 0 to 3 give a Boolean. Ordinal 1 finishes a WebActivity,
 * 2 returns a fragment's view, and 3 turns the saved recipe author argument into a domain action.
 */
package app.productdetail

import androidx.compose.runtime.State
import androidx.lifecycle.SavedStateHandle
import app.checkout.toDomainAction
import app.helpers.getRequired
import app.quantity2.PlusMinViewData
import app.models.RecipeAuthorArg
import app.recipe.ui3.CookingHomeFragment
import app.recipe.ui.readFloat
import nl.ah.appie.component.web.presentation.webview.ui.WebActivity

// One class shared by several small lambdas; the ordinal picks which one runs
class DispatchingFunction0(private val receiver: Any?, private val ordinal: Int) : Function0<Any> {
    override fun invoke(): Any {
        // If the receiver has the wrong type for its ordinal, the cast throws ClassCastException.
        return when (ordinal) {
            // A quantity of 0 or less gives false, and 1 or more gives true.
            0 -> (receiver as PlusMinViewData).quantity > 0
            1 -> {
                (receiver as WebActivity).finish()
            }
            2 -> (receiver as CookingHomeFragment).requireView()
            3 -> toDomainAction((receiver as SavedStateHandle).getRequired<RecipeAuthorArg>(
                "recipe_author"
            ))
            else -> readFloat(receiver as State<Float>) > 0.5f
        }
    }
}
