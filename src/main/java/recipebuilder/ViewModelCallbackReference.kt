/*
 * Adapts two unrelated view models to one two-argument callback, choosing the behaviour by kind at
 * construction. The view model and both arguments are cast on every call. A kind that does not
 * match the values passed therefore throws ClassCastException.
 */
package recipebuilder

import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition
import bonus.overview.TalmeVioViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Callback dispatching on kind: 0 handles a cook time for RecipeBuilderViewModel, any other value
 * handles a product interaction for TalmeVioViewModel.
 */
internal class ViewModelCallbackReference(
    private val viewModel: Any?,
    private val kind: Int
) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 repeats the screen's time picker confirm. It clears the section dialog
                // flag, then stores whole minutes; for example, 1 and 45 give 105.
                val hour = p1 as Int
                val minute = p2 as Int
                (viewModel as RecipeBuilderViewModel).apply {
                    (sectionState as MutableStateFlow<Boolean>).value = false
                    state.update { state ->
                        state.copy(
                            recipe = state.recipe.copy(
                                // Cook time in minutes, limited to one day.
                                cookTime = (hour * 60 + minute).coerceIn(0, 1440)
                            )
                        )
                    }
                }
            }
            else -> {
                // The product's own payload is passed along as the third argument.
                val position = p1 as ItemRelativePosition
                val product = p2 as ProductCardViewData
                (viewModel as TalmeVioViewModel).onProductInteraction(
                    position,
                    product,
                    product.payload
                )
            }
        }
    }
}
