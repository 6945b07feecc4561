package app.mapping

import app.graphql.runtime.ContentTypes
import app.graphql.runtime.GraphQlError
import app.graphql3.RecentlyShoppedRecipesQuery
import app.model.RecipeModel
import graphql.BaseLoader
import kotlin.jvm.functions.Function2

/**
 * Loader for recently shopped recipes; entries that cannot be mapped are filtered out before they
 * reach callers.
 */
class ProductListFetcher(contentTypes: ContentTypes, mapper: Function2<RecentlyShoppedRecipesQuery.Data, List<GraphQlError>, List<RecipeModel>>, batchEnabled: Boolean, cacheSize: Int) :
    BaseLoader<List<RecipeModel>, RecentlyShoppedRecipesQuery.Data>(contentTypes,mapper, batchEnabled, cacheSize)
