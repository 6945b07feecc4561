package app.mapping

import app.graphql.runtime.ContentTypes
import app.graphql.runtime.GraphQlError
import app.graphql3.RemoveRecipeFromAllCategoriesMutation
import graphql.BaseLoader

/**
 * Loader for the remove-from-all-categories mutation; the result carries no data, only success or
 * failure.
 */
internal class PaymentRequest constructor(
    httpContentTypes: ContentTypes,
    customMapper: ((RemoveRecipeFromAllCategoriesMutation.RemoveRecipeFromAllCategoriesData, List<GraphQlError>) -> Unit),
    showErrorInDialog: Boolean,
    regeneratePersistedQueryRetryCount: Int
) : BaseLoader<Unit, RemoveRecipeFromAllCategoriesMutation.RemoveRecipeFromAllCategoriesData>(
    httpContentTypes,
    customMapper,
    showErrorInDialog,
    regeneratePersistedQueryRetryCount
)
