/*
 * Binds BaseLoader to the recipe-variants query, whose data the supplied mapper turns into a list
 * of RecipeVariantModel; all four constructor arguments go straight to the base class.
 */
package app.mapping

import com.apollographql.apollo3.api.Error
import app.graphql3.RecipeVariantsQuery
import app.model.RecipeVariantModel
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

class OrderFetcher(contentTypes: Operation<RecipeVariantsQuery.Data>, mapper: Function2<RecipeVariantsQuery.Data, List<Error>, List<RecipeVariantModel>>, batchEnabled: Boolean, cacheSize: Int) :
    BaseLoader<List<RecipeVariantModel>, RecipeVariantsQuery.Data>(contentTypes,mapper, batchEnabled, cacheSize)
