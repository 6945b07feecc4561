package app.mapping

import app.graphql.runtime.ContentTypes
import app.graphql.runtime.GraphQlError
import app.graphql3.RecipeSuggestionsForProductIdQuery
import app.model.RecipeModel
import graphql.BaseLoader

/**
 * Loader for recipe suggestions by product id, producing a list of RecipeModel.
 */
internal class ProductListRequest constructor(
    httpContentTypes: ContentTypes,
    customMapper: ((RecipeSuggestionsForProductIdQuery.Data, List<GraphQlError>) -> List<RecipeModel>),
    showErrorInDialog: Boolean,
    regeneratePersistedQueryRetryCount: Int
) : BaseLoader<List<RecipeModel>, RecipeSuggestionsForProductIdQuery.Data>(
    httpContentTypes,
    customMapper,
    showErrorInDialog,
    regeneratePersistedQueryRetryCount
)
