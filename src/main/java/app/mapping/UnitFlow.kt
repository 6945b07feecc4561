package app.mapping

import app.graphql3.UpdateRecipeWithCategoriesMutation
import graphql.BaseLoader

/**
 * Loader for the category update, where only success or failure matters; the mapper returns Unit.
 */
class UnitFlow(contentTypes: ContentTypes, mapper: Function2<UpdateRecipeWithCategoriesMutation.RecipeCategoriesData, List<ApiError>, Unit>, checkTokenPlusCreds: Boolean, debounceMillis: Int, ) : BaseLoader<Unit, UpdateRecipeWithCategoriesMutation.RecipeCategoriesData>(contentTypes, mapper, checkTokenPlusCreds, debounceMillis)
