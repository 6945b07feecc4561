package app.mapping

import app.graphql.runtime.ContentTypes
import app.graphql.runtime.GraphQlError
import app.graphql3.SaveRecipeMutation
import app.model.SavedRecipeModel
import graphql.BaseLoader

/**
 * Loader for the save recipe mutation, producing a SavedRecipeModel.
 */
internal class OrderStatusRequest constructor(
    httpContentTypes: ContentTypes,
    customMapper: ((SaveRecipeMutation.SaveRecipeData, List<GraphQlError>) -> SavedRecipeModel),
    showErrorInDialog: Boolean,
    regeneratePersistedQueryRetryCount: Int
) : BaseLoader<SavedRecipeModel, SaveRecipeMutation.SaveRecipeData>(
    httpContentTypes,
    customMapper,
    showErrorInDialog,
    regeneratePersistedQueryRetryCount
)
