/*
 * One-argument function reference that dispatches on variant: 0 records two tracking events for an
 * opt-out dialog action on a details view model, and any other value forwards a recipe click from
 * product search to its recipe lane delegate. Each branch casts the argument and the receiver, so
 * both must match the chosen variant.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package belvatra

import app.scratchcard.ScratchingOptOutDialogButtonClick
import app.scratchcard.ScratchingWarningScreen
import app.productsearch3.ProductSearchViewModel
import app.recipe2.RecipeModelViewData
import product.search.filter.RecipeLaneDelegate
import kotlin.jvm.internal.FunctionReferenceImpl

// Shared one-argument function reference; [variant] selects the target method.
internal class SecondaryCallbackAdapter(arity: Int, receiver: Any?, owner: Class<*>?, name: String, signature: String, flags: Int, val variant: Int) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (variant) {
            0 -> {
                val action = p1 as String
                val presenter = receiver as BelvaTraDetailsViewModel
                val buttonClickEvent = ScratchingOptOutDialogButtonClick(
                    action = action,
                )
                // The button click is tracked before the warning screen event, and both carry the
                // same action string.
                presenter.eventTracker.track(buttonClickEvent)

                val dialogOpenEvent = ScratchingWarningScreen(
                    id = presenter.campaignId,
                    menuType = action,
                )
                presenter.eventTracker.track(dialogOpenEvent)
            }

            else -> {
                val recipe = p1 as RecipeModelViewData
                val presenter = receiver as ProductSearchViewModel
                // Narrowed to RecipeLaneDelegate to reach onRecipeClick; any other delegate type
                // throws ClassCastException.
                val recipeLaneDelegate = presenter.recipeLaneDelegate as RecipeLaneDelegate
                recipeLaneDelegate.onRecipeClick(recipe)
            }
        }
    }
}
