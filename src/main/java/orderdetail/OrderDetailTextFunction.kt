/*
 * A single Function1 whose behaviour depends on variant. Variant 0 writes a nullable UiText into
 * the toolbar title. Any other variant treats the argument as a recipe, tracks an add-to-cart
 * click and sends a bottom sheet destination for it. The receiver must match the variant, or the
 * casts in invoke fail.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package orderdetail

import cooking.CookingOverviewViewModel
import app.events2.AddToCartClickEvent
import kotlin.jvm.internal.FunctionReferenceImpl
import app.home.Destination
import app.label.text.UiText
import app.recipe2.RecipeModelViewData

class OrderDetailTextFunction(
    arity: Int,
    receiver: Any,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val variant: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Unit> {
  override fun invoke(obj: Any?) {
    when (variant) {
      0 -> {
        val uiText = obj as UiText?
        val fragment = receiver as OrderDetailFragment
        // A null UiText sets null text, which clears the title instead of keeping the old one.
        fragment.binding.orderDetailsToolbarTitle.text = uiText?.let { it.resolve(fragment.resources) }
      }
      else -> {
        val recipeModelViewData = obj as RecipeModelViewData
        val cookingOverviewViewModel = receiver as CookingOverviewViewModel
        cookingOverviewViewModel.pageTracker.tracker.track(AddToCartClickEvent(recipeModelViewData.id))
        cookingOverviewViewModel.eventChannel.send(
            Destination.TelteLioBottomSheet(
                ingredients = emptyList(),
                recipeId = recipeModelViewData.id
            )
        )
      }
    }
  }
}
