/*
 * Declares a loader for recipe suggestions by product id whose mapped result is a list of
 * RecipeModel.
 */
package app.mapping

import com.apollographql.apollo3.api.Operation

import com.apollographql.apollo3.api.Error
import app.graphql3.RecipeSuggestionsForProductIdQuery
import app.model.RecipeModel
import graphql.BaseLoader

/**
 * The four constructor arguments pass unchanged to BaseLoader, typed to the suggestions query's
 * data and list result.
 */
internal class ProductListRequest constructor(
    httpContentTypes: Operation<RecipeSuggestionsForProductIdQuery.Data>,
    customMapper: ((RecipeSuggestionsForProductIdQuery.Data, List<Error>) -> List<RecipeModel>),
    showErrorInDialog: Boolean,
    regeneratePersistedQueryRetryCount: Int
) : BaseLoader<List<RecipeModel>, RecipeSuggestionsForProductIdQuery.Data>(
    httpContentTypes,
    customMapper,
    showErrorInDialog,
    regeneratePersistedQueryRetryCount
)
