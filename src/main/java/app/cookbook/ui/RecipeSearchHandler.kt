/*
 * Runs a search picked from recent search terms. It hides the search bar, then tracks the search
 * with the term's text, the current search type, an empty list, an empty map and the Recipes
 * origin. Last, it submits the same text as the query.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.cookbook.ui

import app.hilt.fragment3.CookbookViewModel
import app.search2.SearchOrigin
import filter.RecentSearchTerms
import kotlin.jvm.internal.FunctionReferenceImpl

class RecipeSearchHandler(
	arity: Int,
	registeredInterfaceIds: Int,
	owner: Class<*>,
	functionFqName: Any,
	channelName: String,
	packageIndex: String,
) : FunctionReferenceImpl(arity, functionFqName, owner, channelName, packageIndex, registeredInterfaceIds), (RecentSearchTerms.RecentSearchTerm) -> Unit {
	override fun invoke(p0: RecentSearchTerms.RecentSearchTerm) {
		val viewModel = receiver as CookbookViewModel
		viewModel.setSearchBarVisible(false)
		val searchType = viewModel.searchArgs.searchType()
		val searchOrigin = SearchOrigin.Recipes
		viewModel.analyticsTracker.searchTracker.trackSearch(
			p0.text,
			searchType,
			emptyList(),
			emptyMap(),
			searchOrigin,
		)
		// The query is submitted after tracking, so the tracked search type is the one read before
		// submission.
		viewModel.submitSearchQuery(query = p0.text)
	}
}
