/*
 * Serves two screens through one callback. Discriminator 0 casts flag to the recipe builder view
 * model and emits a back-navigation event. Any other value launches a category refresh in the
 * bonus category view model's scope.
 */
package recipebuilder

import app.bonus.category.CategoryRefresher
import app.bonus.category.BonusCategoryViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class CloseOrLaunchFunction internal constructor(
    private val flag: Any,
    private val discriminator: Int
) : () -> Unit {
    override fun invoke() {
        when (discriminator) {
            0 -> {
                (flag as RecipeBuilderViewModel).events.tryEmit(RecipeBuilderViewModel.ViewEvent.NavigateBack)
            }

            else -> {
                val descriptor = flag as BonusCategoryViewModel
                descriptor.viewModelScope.launch(block = CategoryRefresher(descriptor, null))
            }
        }
    }
}
