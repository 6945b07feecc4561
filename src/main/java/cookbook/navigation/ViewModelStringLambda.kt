/*
 * Callback that launches EditSaveCoroutine with the given string in the view model's scope; each
 * call starts its own coroutine, and all of them end with the scope.
 */
package cookbook.navigation

import androidx.lifecycle.viewModelScope
import app.cookbook.CookbookCategoryOverviewViewModel
import app.cookbook.EditSaveCoroutine
import kotlinx.coroutines.launch

internal class ViewModelStringLambda (viewModel: CookbookCategoryOverviewViewModel) :
    Function1<String, Unit> {
    private val viewModel: CookbookCategoryOverviewViewModel
    init {
        this.viewModel = viewModel
    }

    override fun invoke(p1: String) {
        viewModel.viewModelScope.launch(block = EditSaveCoroutine(viewModel, p1))
    }
}
