/*
 * Specializes BaseLoader for the recently-shopped-recipes query, with a list of RecipeModel as its
 * result; operation, mapper, batching flag and cache size pass through to the base class.
 */
package app.mapping

import com.apollographql.apollo3.api.Error
import app.graphql3.RecentlyShoppedRecipesQuery
import app.model.RecipeModel
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

class ProductListFetcher(contentTypes: Operation<RecentlyShoppedRecipesQuery.Data>, mapper: Function2<RecentlyShoppedRecipesQuery.Data, List<Error>, List<RecipeModel>>, batchEnabled: Boolean, cacheSize: Int) :
    BaseLoader<List<RecipeModel>, RecentlyShoppedRecipesQuery.Data>(contentTypes,mapper, batchEnabled, cacheSize)
