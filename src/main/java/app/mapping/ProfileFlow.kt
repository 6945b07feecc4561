package app.mapping

import app.graphql3.ScrapedRecipeQuery
import app.model.RecipeBuilderModel
import graphql.BaseLoader

/**
 * Loader for a scraped recipe; its result is null when the query returned no recipe.
 */
class ProfileFlow(contentTypes: ContentTypes, mapper: Function2<ScrapedRecipeQuery.ScrapedRecipeData, List<ApiError>, RecipeBuilderModel?>, checkTokenPlusCreds: Boolean, debounceMillis: Int, ) : BaseLoader<RecipeBuilderModel?, ScrapedRecipeQuery.ScrapedRecipeData>(contentTypes, mapper, checkTokenPlusCreds, debounceMillis)
