/*
 * Declares a loader for the recipe search query whose mapped result is a RecipeSearchModel.
 */
package app.mapping

import com.apollographql.apollo3.api.Operation

import com.apollographql.apollo3.api.Error
import app.graphql3.SearchRecipeQuery
import app.model.RecipeSearchModel
import graphql.BaseLoader

/**
 * The four constructor arguments pass unchanged to BaseLoader, typed to the search query's data
 * and model.
 */
internal class ListSummaryRequest constructor(
    httpContentTypes: Operation<SearchRecipeQuery.Data>,
    customMapper: ((SearchRecipeQuery.Data, List<Error>) -> RecipeSearchModel),
    showErrorInDialog: Boolean,
    regeneratePersistedQueryRetryCount: Int
) : BaseLoader<RecipeSearchModel, SearchRecipeQuery.Data>(
    httpContentTypes,
    customMapper,
    showErrorInDialog,
    regeneratePersistedQueryRetryCount
)
