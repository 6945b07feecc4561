/*
 * Declares a loader for the save-recipe mutation whose mapped result is a SavedRecipeModel.
 */
package app.mapping

import com.apollographql.apollo3.api.Operation

import com.apollographql.apollo3.api.Error
import app.graphql3.SaveRecipeMutation
import app.model.SavedRecipeModel
import graphql.BaseLoader

/**
 * Its mapper must accept the mutation's data and return the saved model; all four arguments go
 * unchanged to BaseLoader.
 */
internal class OrderStatusRequest constructor(
    httpContentTypes: Operation<SaveRecipeMutation.Data>,
    customMapper: ((SaveRecipeMutation.Data, List<Error>) -> SavedRecipeModel),
    showErrorInDialog: Boolean,
    regeneratePersistedQueryRetryCount: Int
) : BaseLoader<SavedRecipeModel, SaveRecipeMutation.Data>(
    httpContentTypes,
    customMapper,
    showErrorInDialog,
    regeneratePersistedQueryRetryCount
)
