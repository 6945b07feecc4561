/*
 * Builds a callback that, given a scope, search state, search model and recipe list, launches
 * TrackSearchResultsAction with those values and the view model in that scope.
 */
package app.hilt.fragment3

import app.model.RecipeModel
import app.model.RecipeSearchModel
import app.search5.InternalSearchState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun AdsListCallback(
    viewModel: CookbookViewModel
): (CoroutineScope, InternalSearchState, RecipeSearchModel, List<RecipeModel>) -> Unit =
    { scope, state, model, recipes ->
        scope.launch(block = TrackSearchResultsAction(state, model, viewModel, recipes))
    }
