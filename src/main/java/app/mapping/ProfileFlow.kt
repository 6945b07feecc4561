/*
 * Binds BaseLoader to the scraped-recipe query, with RecipeBuilderModel as the loaded type. It
 * forwards the operation, mapper, token-and-credentials flag and debounce milliseconds unchanged.
 */
package app.mapping

import com.apollographql.apollo3.api.Error

import app.graphql3.ScrapedRecipeQuery
import app.model.RecipeBuilderModel
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

class ProfileFlow(contentTypes: Operation<ScrapedRecipeQuery.Data>, mapper: Function2<ScrapedRecipeQuery.Data, List<Error>, RecipeBuilderModel?>, checkTokenPlusCreds: Boolean, debounceMillis: Int, ) : BaseLoader<RecipeBuilderModel, ScrapedRecipeQuery.Data>(contentTypes, mapper, checkTokenPlusCreds, debounceMillis)
