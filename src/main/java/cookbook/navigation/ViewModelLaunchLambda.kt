/*
 * Callback that starts DeleteConfirmCoroutine in the view model's scope, so the work outlives the
 * caller and is cancelled when the view model is cleared.
 */
package cookbook.navigation

import androidx.lifecycle.viewModelScope
import app.cookbook.CookbookCategoryOverviewViewModel
import app.cookbook.DeleteConfirmCoroutine
import kotlinx.coroutines.launch

internal class ViewModelLaunchLambda (viewModel: CookbookCategoryOverviewViewModel) :
    Function0<Unit> {
    private val viewModel: CookbookCategoryOverviewViewModel
    init {
        this.viewModel = viewModel
    }

    override fun invoke() {
        viewModel.viewModelScope.launch(block = DeleteConfirmCoroutine(viewModel))
    }
}
