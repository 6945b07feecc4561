package app.mapping

import app.graphql.runtime.ContentTypes
import app.graphql.runtime.GraphQlError
import app.graphql3.SearchRecipeQuery
import app.model.RecipeSearchModel
import graphql.BaseLoader

/**
 * Loader for the recipe search query, producing a RecipeSearchModel through the supplied mapper.
 */
internal class ListSummaryRequest constructor(
    httpContentTypes: ContentTypes,
    customMapper: ((SearchRecipeQuery.Data, List<GraphQlError>) -> RecipeSearchModel),
    showErrorInDialog: Boolean,
    regeneratePersistedQueryRetryCount: Int
) : BaseLoader<RecipeSearchModel, SearchRecipeQuery.Data>(
    httpContentTypes,
    customMapper,
    showErrorInDialog,
    regeneratePersistedQueryRetryCount
)
