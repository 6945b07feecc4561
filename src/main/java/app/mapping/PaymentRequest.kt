/*
 * Declares a loader for the mutation that removes a recipe from all categories, with Unit as its
 * mapped result.
 */
package app.mapping

import com.apollographql.apollo3.api.Operation

import com.apollographql.apollo3.api.Error
import app.graphql3.RemoveRecipeFromAllCategoriesMutation
import graphql.BaseLoader

/**
 * The mapper returns Unit, so the loaded result carries no data; all four arguments pass unchanged
 * to BaseLoader.
 */
internal class PaymentRequest constructor(
    httpContentTypes: Operation<RemoveRecipeFromAllCategoriesMutation.Data>,
    customMapper: ((RemoveRecipeFromAllCategoriesMutation.Data, List<Error>) -> Unit),
    showErrorInDialog: Boolean,
    regeneratePersistedQueryRetryCount: Int
) : BaseLoader<Unit, RemoveRecipeFromAllCategoriesMutation.Data>(
    httpContentTypes,
    customMapper,
    showErrorInDialog,
    regeneratePersistedQueryRetryCount
)
