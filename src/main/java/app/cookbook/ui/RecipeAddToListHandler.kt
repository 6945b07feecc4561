/*
 * Handles a tap on a recipe at a list position. It first sends navigation to the recipe's details.
 * It then tracks a RecipeClickEvent built from the recipe as prepared by prepareForList, the view
 * model's list name, the position and the page row index.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.cookbook.ui

import app.hilt.fragment3.CookbookViewModel
import app.hilt.fragment3.SearchDestination
import app.search5.RecipeSearchType as ListType
import app.recipe2.RecipeModelViewData
import app.tracking.recipe.RecipeClickEvent
import kotlin.jvm.internal.FunctionReferenceImpl

class RecipeAddToListHandler(
	arity: Int,
	registeredInterfaceIds: Int,
	owner: Class<*>,
	functionFqName: Any,
	channelName: String,
	packageIndex: String,
) : FunctionReferenceImpl(arity, functionFqName, owner, channelName, packageIndex, registeredInterfaceIds), (RecipeModelViewData, Int) -> Unit {
	override fun invoke(
		p0: RecipeModelViewData,
		p1: Int,
	) {
		val viewModel = receiver as CookbookViewModel
		// Navigation is sent before the event is built, so the details screen is already requested
		// if tracking fails afterwards.
		viewModel.navigation.send(SearchDestination.RecipeDetails2(p0))
		val recipe = CookbookViewModel.prepareForList(p0)
		val listName = viewModel.recipeListName()
		viewModel.analyticsTracker.eventTracker.track(
			RecipeClickEvent(
				recipe,
				listName,
				p1,
				viewModel.searchArgs.analyticsPageRowIndex,
				when (viewModel.searchArgs.recipeSearchType) {
					// The favorite-recipes search, category overview and recently shopped overview
					// all label the event "my recipe list"; every other search type passes null.
					ListType.COOKBOOK_FAVORITE_RECIPES_SEARCH,
					ListType.COOKBOOK_FAVORITE_RECIPES_CATEGORY_OVERVIEW,
					-> "my recipe list"

					ListType.COOKBOOK_FAVORITE_RECIPES_RECENTLY_SHOPPED_OVERVIEW,
					-> "my recipe list"

					else -> null
				},
			),
		)
	}
}
