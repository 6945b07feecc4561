package app.mapping

import app.graphql.runtime.ContentTypes
import app.graphql.runtime.GraphQlError
import app.graphql3.RecipeStepByStepQuery
import app.model.RecipeStepByStepModel
import graphql.BaseLoader

/**
 * Loader for the step-by-step preparation query, producing a RecipeStepByStepModel.
 */
internal class ListDetailRequest constructor(
    httpContentTypes: ContentTypes,
    customMapper: ((RecipeStepByStepQuery.Data, List<GraphQlError>) -> RecipeStepByStepModel),
    showErrorInDialog: Boolean,
    regeneratePersistedQueryRetryCount: Int
) : BaseLoader<RecipeStepByStepModel, RecipeStepByStepQuery.Data>(
    httpContentTypes,
    customMapper,
    showErrorInDialog,
    regeneratePersistedQueryRetryCount
)
