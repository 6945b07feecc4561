/*
 * Declares a loader for the recipe step-by-step query whose mapped result is a
 * RecipeStepByStepModel.
 */
package app.mapping

import com.apollographql.apollo3.api.Operation

import com.apollographql.apollo3.api.Error
import app.graphql3.RecipeStepByStepQuery
import app.model.RecipeStepByStepModel
import graphql.BaseLoader

/**
 * All four constructor arguments go unchanged to BaseLoader; the mapper must accept this query's
 * data and return the step-by-step model.
 */
internal class ListDetailRequest constructor(
    httpContentTypes: Operation<RecipeStepByStepQuery.Data>,
    customMapper: ((RecipeStepByStepQuery.Data, List<Error>) -> RecipeStepByStepModel),
    showErrorInDialog: Boolean,
    regeneratePersistedQueryRetryCount: Int
) : BaseLoader<RecipeStepByStepModel, RecipeStepByStepQuery.Data>(
    httpContentTypes,
    customMapper,
    showErrorInDialog,
    regeneratePersistedQueryRetryCount
)
